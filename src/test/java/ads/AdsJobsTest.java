package ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.herofight.sudokupainter.vivo.R;
import com.vivo.mobilead.unified.base.StandInAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The game's ad calls, made on the manager that the launched AppActivity creates.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsJobsTest {
    private AppActivity activity;
    private VivoAdsManager ads;

    @Before
    public void launch() {
        // setup takes the activity through create, start and resume, so onCreate has already built
        // and initialised the manager.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ads = VivoAdsManager.instance;
        // Runs the loads posted during launch, so their callbacks have fired before any test
        // starts.
        idle();
    }

    @Test
    public void startInitsSdksOpensSplashAndRequestsFirstLoads() {
        // Each SDK init is expected exactly once per launch.
        assertEquals(1, logged("initSdk " + id(R.string.vivo_appId)));
        assertEquals(1, logged("init " + id(R.string.vivo_mediaId)));
        // Started last, so popped first: the permission request; then the splash.
        shadowOf(activity).getNextStartedActivity();
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // Building the splash from the started intent must leave a full-height RelativeLayout as
        // the first child of AppActivity's content; the banner test later uses it as the banner
        // container.
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        View container = content().getChildAt(0);
        assertTrue(container instanceof RelativeLayout);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().height);
        // The requested permissions are compared as an ordered array, so a change of order fails
        // the test.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // At start only the interstitial video, the image ad and the reward ad are loaded; the
        // banner is loaded on its first show.
        assertEquals(1, logged("loadVideoAd " + id(R.string.vivo_interstitialId)));
        assertEquals(1, logged("loadAd " + id(R.string.vivo_imageId)));
        assertEquals(1, logged("loadAd " + id(R.string.vivo_rewardId)));
    }

    @Test
    public void bannerShowsOnceAtBottomAndLoadsAgainAfterHide() {
        String load = "loadAd " + id(R.string.vivo_bannerId);
        ViewGroup container = (ViewGroup) content().getChildAt(0);
        // The second showBanner comes after the first has been idled, yet the load count stays at
        // 1.
        ads.showBanner();
        idle();
        ads.showBanner();
        idle();
        assertEquals(1, logged(load));
        assertEquals(1, container.getChildCount());
        ViewGroup frame = (ViewGroup) container.getChildAt(0);
        assertEquals(1, frame.getChildCount());
        // The frame holding the banner must carry the ALIGN_PARENT_BOTTOM rule; a rule that is set
        // has a nonzero value in getRules.
        assertNotEquals(0, ((RelativeLayout.LayoutParams) frame.getLayoutParams())
                .getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        // Runs without idle, so hiding is expected to remove the frame at once.
        ads.hideBanner();
        assertEquals(0, container.getChildCount());
        ads.showBanner();
        idle();
        // The count reaches 2, one load for each show after a hide.
        assertEquals(2, logged(load));
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void interstitialShowsVideoThenImageAndEachCloseLoadsTheNext() {
        String video = id(R.string.vivo_interstitialId);
        String image = id(R.string.vivo_imageId);
        // Both calls come before idle. The first is expected to show the video ad and the second
        // the image ad, one show each.
        ads.showInterstitial();
        ads.showInterstitial();
        idle();
        assertEquals(1, logged("show " + video));
        assertEquals(1, logged("show " + image));
        for (View close : withText("Close")) {
            close.performClick();
        }
        idle();
        // Each count is 2: one load at launch plus one after each Close.
        assertEquals(2, logged("loadVideoAd " + video));
        assertEquals(2, logged("loadAd " + image));
    }

    @Test
    public void interstitialReloadsOnlyAfterAReportedFailure() throws Exception {
        ads = startWith(config("", "", true));
        // The class name in the prefix keeps interstitial loads apart from banner and reward
        // loads, which log their own class names.
        String video = "UnifiedVivoInterstitialAd loadVideoAd ";
        String image = "UnifiedVivoInterstitialAd loadAd ";
        // Counts are deltas because AppActivity's own manager has already logged its loads.
        int videoLoads = logged(video);
        int imageLoads = logged(image);
        ads.showInterstitial();
        // The first show reloads each failed ad synchronously, before any idle.
        assertEquals(videoLoads + 1, logged(video));
        assertEquals(imageLoads + 1, logged(image));
        ads.showInterstitial();
        // Without idle the retried loads have not yet failed, so a second show must not add
        // further loads.
        assertEquals(videoLoads + 1, logged(video));
        assertEquals(imageLoads + 1, logged(image));
    }

    @Test
    public void rewardVideoReportsLoadedAndReward() {
        ads.isRewardVideoLoaded();
        // 0 means loaded; after a show has started, isLoaded gives -1 and a second show gives
        // isReward -2.
        assertEquals(result("isLoaded", 0), lastResult());
        ads.showRewardVideo();
        ads.isRewardVideoLoaded();
        assertEquals(result("isLoaded", -1), lastResult());
        ads.showRewardVideo();
        assertEquals(result("isReward", -2), lastResult());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StandInAd.VIDEO_MS));
        withText("Close").get(0).performClick();
        idle();
        // Closing after completion gives isReward 0 and a reload, which makes the count 2 with the
        // launch load.
        assertEquals(result("isReward", 0), lastResult());
        assertEquals(2, logged("loadAd " + id(R.string.vivo_rewardId)));

        ads.showRewardVideo();
        idle();
        // Closed before VIDEO_MS has passed, so the video never completes and isReward is -1.
        withText("Close").get(0).performClick();
        idle();
        assertEquals(result("isReward", -1), lastResult());
    }

    @Test
    public void iconShowsWhenLoadedAndHides() {
        ads.showIconAds();
        idle();
        // findViewsWithText matches text ignoring case, as a substring, so any placeholder whose
        // text holds Ad would count; here only the icon is shown.
        assertEquals(1, withText("Ad").size());
        ads.hideIconAds();
        assertEquals(0, withText("Ad").size());
    }

    @Test
    public void noIconIdShowsNoIcon() throws Exception {
        // The config has no iconId, so initAds leaves mIconId null. The interstitial and image ids
        // are real, so only the icon is missing.
        ads = startWith(config(id(R.string.vivo_interstitialId), id(R.string.vivo_imageId), false));
        ads.showIconAds();
        idle();
        assertEquals(0, withText("Ad").size());
        // The floaticon class is expected never to be created, because its name appears in no log
        // line.
        assertEquals(0, logged("UnifiedVivoFloaticonAd"));
    }

    @Test
    public void backOpensExitDialogWhereOnlyConfirmFinishes() {
        activity.onBackPressed();
        // Each back press opens a fresh dialog; only the positive button finishes the activity.
        clickExitDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        clickExitDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    private void clickExitDialog(int button) {
        // Presses the button on the most recent dialog, then idles so any work it posts runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /** A manager joined as AppActivity joins it, with the given config. */
    private VivoAdsManager startWith(JSONObject config) {
        VivoAdsManager manager = new VivoAdsManager(activity);
        manager.initAds(config);
        idle();
        return manager;
    }

    private JSONObject config(String interstitialId, String imageId, boolean withIcon) throws Exception {
        JSONObject config = new JSONObject()
                .put("bannerId", id(R.string.vivo_bannerId))
                .put("interstitialId", interstitialId)
                .put("imageId", imageId)
                .put("rewardId", id(R.string.vivo_rewardId));
        // iconId is added only when withIcon is true, so otherwise optString falls back to null.
        return withIcon ? config.put("iconId", id(R.string.vivo_iconId)) : config;
    }

    private String id(int resId) {
        return activity.getString(resId);
    }

    private static void idle() {
        // Runs only tasks that are due now. Delayed ones such as video completion need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int logged(String part) {
        // Counts every log entry of the test, under any tag, whose message contains part.
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            count += item.msg.contains(part) ? 1 : 0;
        }
        return count;
    }

    private static String result(String key, int code) {
        // Uses the same format as sendResult; for example result("isReward", 0) gives
        // cc.sdkResult("isReward",0);.
        return "cc.sdkResult(\"" + key + "\"," + code + ");";
    }

    private static String lastResult() {
        // Throws if no script has been sent yet.
        List<String> scripts = Cocos2dxJavascriptJavaBridge.sScripts;
        return scripts.get(scripts.size() - 1);
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    private List<View> withText(String text) {
        ArrayList<View> found = new ArrayList<>();
        // Searches only AppActivity's content view, where banner, icon and full-screen
        // placeholders are added.
        content().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }
}
