/*
 * Drives vivo banner, video interstitial, image interstitial, reward video and floating icon ads
 * for the host AppActivity, and reports results back through the inherited sendResult. The
 * constructor starts the vivo union and ad SDKs, publishes itself in the static instance and
 * launches the splash screen. initAds must then run before any show method, since it builds the
 * banner overlay and the ad parameters and starts the first interstitial, image and reward loads.
 * Each full-screen format follows one cycle: a listener sets a ready or failed flag, a show call
 * consumes a ready ad and drops its reference, and the close callback loads the next one. Failed
 * loads are retried on the next show request; reward video also retries on a timer.
 */
package ads;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.herofight.sudokupainter.vivo.R;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloaticonAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloaticonListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.sdk.CommonAdsInterface;
import org.cocos2dx.javascript.sdk.CommonExitInterface;
import org.json.JSONObject;

public class VivoAdsManager extends CommonAdsInterface {

    //广告管理类

    // 插屏广告
    private boolean interstitialVideoReady = false;
    /**
     * Ready and failed are set by the listeners and cleared by the show methods; both false means
     * a load is pending or the ad was just shown.
     */
    private boolean interstitialVideoFailed = false;

    /**
     * Same flag pair for the image interstitial, which showInterstitial falls back to when no
     * video is ready.
     */
    private boolean imageAdReady = false;
    private boolean imageAdFailed = false;

    // 激励广告
    private boolean rewardVideoReady = false;
    private boolean rewardVideoFailed = false;
    /**
     * Cleared when a reward video is shown and set by rewardMediaListener when playback completes;
     * read on close to decide whether the reward is granted.
     */
    private boolean rewardCompleted = false;

    // Banner
    private AdParams bannerParams = null;
    /**
     * Non-null while a banner is requested or on screen; showBanner uses it to refuse a second
     * request and hideBanner resets it.
     */
    private UnifiedVivoBannerAd bannerAd = null;
    /**
     * Full-screen overlay created in initAds; banner wrappers are added to it and removed all at
     * once by hideBanner.
     */
    private RelativeLayout bannerContainer;
    private RelativeLayout.LayoutParams bannerLayoutParams;
    private View bannerView = null;

    //插屏大图及视频用两个广告位实现
    private UnifiedVivoInterstitialAd interstitialVideoAd = null;
    /**
     * Both are set to null once shown, so a show method cannot show the same ad twice; the close
     * callbacks create fresh ones.
     */
    private UnifiedVivoInterstitialAd imageAd = null;

    /**
     * Built once in initInterstitialParams and reused for every reload of the matching ad.
     */
    private AdParams interstitialParams = null;
    private AdParams imageParams = null;

    // TT广告
    private TTNativeExpressAd ttNativeAd = null;

    /**
     * Set by the constructor; the listeners update flags and trigger reloads through this
     * reference rather than through their enclosing object.
     */
    public static VivoAdsManager instance;
    /**
     * Current floating icon; replaced by showIconAds and destroyed by hideIconAds.
     */
    private UnifiedVivoFloaticonAd floatIconAd;

    /**
     * The union SDK and then the ad SDK are initialised from resource ids before the splash screen
     * starts, so the ad SDK is ready when the splash activity loads its ad in onCreate.
     */
    public VivoAdsManager(AppActivity activity) {
        super(activity);
        VivoUnionSDK.initSdk(activity, activity.getString(R.string.vivo_appId), false);
        Log.i("TestFlavor", "xxxxxxxxxxxxxxxxxxxxxxxxxxxx Vivo");

        //初始化广告SDK
        VivoAdManager.getInstance().init(activity.getApplication(), activity.getString(R.string.vivo_mediaId));

        instance = this;

        // The splash screen opens over the host activity and finishes itself after its ad ends,
        // fails or is clicked.
        Intent intent = new Intent(activity, SplashActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Called from initAds; the parameters are then reused by every banner that showBanner creates,
     * each refreshing itself every 30 seconds.
     */
    private void initBannerParams() {
        AdParams.Builder builder = new AdParams.Builder(mBannerId);
        builder.setRefreshIntervalSeconds(30);//Banner广告自动刷新时间间隔设置
        bannerParams = builder.build();
    }

    /**
     * Builds separate parameters for the video slot and the image slot, each with the same back
     * link to the vivo browser, then starts loading both so either can be ready by the first
     * showInterstitial.
     */
    private void initInterstitialParams() {
        AdParams.Builder builder = new AdParams.Builder(mInterstitialId);
        BackUrlInfo backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com", "Go");
        builder.setBackUrlInfo(backUrlInfo);
        interstitialParams = builder.build();

        AdParams.Builder imageBuilder = new AdParams.Builder(mImageId);
        BackUrlInfo imageBackUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com", "Go");
        imageBuilder.setBackUrlInfo(imageBackUrlInfo);
        imageParams = imageBuilder.build();

        loadInterstitialVideo();
        loadImageAd();
    }

    /**
     * Shows the icon as soon as it loads, so showIconAds needs no separate show step; the other
     * callbacks only log.
     */
    private UnifiedVivoFloaticonListener floatIconListener = new UnifiedVivoFloaticonListener() {
        @Override
        public void onAdClick() {
            Log.i("dzf", "Icon onAdClick");
        }

        @Override
        public void onAdClose() {
            Log.i("dzf", "Icon onAdClose");
        }

        @Override
        public void onAdFailed(@NonNull VivoAdError vivoAdError) {
            Log.i("dzf", "Icon onAdFailed:" + vivoAdError.toString());
        }

        @Override
        public void onAdReady() {
            Log.i("dzf", "Icon onAdReady");
            floatIconAd.showAd(mActivity);
        }

        @Override
        public void onAdShow() {
            Log.i("dzf", "Icon onAdShow");
        }
    };

    /**
     * Keeps at most one reward ad object: it returns while rewardVideoAd is set, which holds from
     * creation until showRewardVideo drops it, so the reload after a show happens in the close
     * callback once the field is null.
     */
    private void loadRewardVideo() {
        if (rewardVideoAd != null) {
            return;
        }
        // 创建激励视频点位请求广告所需的附加参数
        AdParams.Builder builder = new AdParams.Builder(mRewardId);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "Go"));

        // rewardVideoListener receives load, show and close events, while rewardMediaListener
        // tracks playback so that completion can be recorded.
        rewardVideoAd = new UnifiedVivoRewardVideoAd(mActivity, builder.build(), rewardVideoListener);
        // 仅作为激励广告激励回调使用
        rewardVideoAd.setMediaListener(rewardMediaListener);
        // 加载激励视频广告素材
        rewardVideoAd.loadAd();
    }

    /**
     * Replaces imageAd with a new object and requests it; readiness arrives later through
     * imageListener. There is no guard here, so each call discards any previous image ad object.
     */
    private void loadImageAd() {
        imageAd = new UnifiedVivoInterstitialAd(mActivity, imageListener, imageParams);
        imageAd.loadAd();
    }

    /**
     * Same pattern for the video slot, using loadVideoAd; the media listener is attached before
     * the request so this ad's playback events are logged.
     */
    private void loadInterstitialVideo() {
        interstitialVideoAd = new UnifiedVivoInterstitialAd(mActivity, interstitialVideoListener, interstitialParams);
        //视频插屏广告回调，后续广告动作回调在此回调中返回
        interstitialVideoAd.setMediaListener(interstitialMediaListener);
        interstitialVideoAd.loadVideoAd();
    }

    // 为了支持6.0以上的权限需要手动申请权限
    public void requestPermissions() {
        try {
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,};
            String[] permissionsWithStorage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(mActivity, permissionsWithStorage, 1);
            } else {
                ActivityCompat.requestPermissions(mActivity, permissions, 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each ready banner gets its own FrameLayout wrapper, added to bannerContainer with the
     * bottom-aligned params; hideBanner later clears every wrapper at once.
     */
    private UnifiedVivoBannerAdListener bannerListener = new UnifiedVivoBannerAdListener() {

        @Override
        public void onAdReady(@NonNull View view) {

            Log.i("ads", "vivo banner ready");
            bannerView = view;

            FrameLayout frameLayout = new FrameLayout(mActivity);
            bannerContainer.addView(frameLayout, bannerLayoutParams);

            //将广告view添加到容器中
            frameLayout.addView(bannerView);
        }

        @Override
        public void onAdShow() {
            // 在横幅广告展示时回调该方法
            Log.i("ads", "vivo banner onAdReady");
        }

        @Override
        public void onAdClose() {
            // 横幅广告被关闭时回调该方法
            Log.i("ads", "vivo banner Close");
        }

        @Override
        public void onAdFailed(@NonNull VivoAdError vivoAdError) {
            // 当横幅广告加载失败时回调该方法
            Log.i("ads", "vivo banner fail" + vivoAdError.toString());
        }


        @Override
        public void onAdClick() {
            // 当点击横幅广告时回调该方法
            Log.i("ads", "vivo banner Click");
        }
    };

    /**
     * On close it loads the next image ad at once, so a new one can be ready for the following
     * showImageAd; a failure only sets imageAdFailed, and the retry waits for showImageAd.
     */
    private UnifiedVivoInterstitialAdListener imageListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            Log.i("vivo", "onAdReady");
            // Clearing the failed flag here keeps a later showImageAd from starting an extra load
            // after a retry has succeeded.
            instance.imageAdReady = true;
            instance.imageAdFailed = false;
        }

        @Override
        public void onAdClose() {
            Log.i("vivo", "onAdClose");
            instance.loadImageAd();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.i("vivo", "onAdFailed:" + vivoAdError.toString());
            instance.imageAdFailed = true;
        }

        @Override
        public void onAdClick() {
            Log.i("vivo", "onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.i("vivo", "onAdShow");
        }
    };

    /**
     * Same cycle for the video slot: ready and failed flags for showInterstitial, and a fresh load
     * on close.
     */
    private UnifiedVivoInterstitialAdListener interstitialVideoListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            // 插屏广告视频素材加载完成，在该回调后可以调用show展示广告
            Log.i("ads", "vivo interstital onAdReady");
            instance.interstitialVideoReady = true;
            instance.interstitialVideoFailed = false;
        }

        @Override
        public void onAdClose() {
            // 用户关闭插屏广告时回调
            Log.i("ads", "vivo interstital onAdClose");
            instance.loadInterstitialVideo();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            //广告加载失败后回调的方法，参数vivoAdError携带failCode错误码
            Log.i("ads", "vivo interstital onAdFailed" + vivoAdError.toString());
            instance.interstitialVideoFailed = true;

        }

        @Override
        public void onAdClick() {
            //插屏广告被点击时回调
            Log.i("ads", "vivo interstital onAdClicked");
        }

        @Override
        public void onAdShow() {
            Log.i("ads", "vivo interstital onAdShow");
        }
    };

    /**
     * Playback events are only logged; nothing in this class depends on them.
     */
    private MediaListener interstitialMediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.i("ads", "vivo interstital  media start");
        }

        @Override
        public void onVideoPlay() {
            Log.i("ads", "vivo interstital  media play");
        }

        @Override
        public void onVideoPause() {
            Log.i("ads", "vivo interstital  media pause");
        }

        @Override
        public void onVideoCompletion() {
            Log.i("ads", "vivo interstital  media reward");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.i("ads", "vivo interstital  media error");
        }
    };

    /**
     * Set by loadRewardVideo and set to null by showRewardVideo; a null value tells the close
     * callback that the closing ad was one the game showed.
     */
    private UnifiedVivoRewardVideoAd rewardVideoAd;
    private UnifiedVivoRewardVideoAdListener rewardVideoListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdClose() {
            Log.i("ads", "VIVO Reward onAdClose");
            // This holds only after showRewardVideo, so the result and the next load happen only
            // for an ad shown from there. Example: playback completes, rewardCompleted is true and
            // the game receives isReward 0; closing early leaves it false and the game receives
            // -1.
            if (rewardVideoAd == null) {
                Log.i("ads", "VIVO Reward sendResult isreward - " + rewardCompleted);
                instance.sendResult("isReward", rewardCompleted ? 0 : -1);
                instance.loadRewardVideo();
            }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            // 激励视频广告加载失败后回调vivoAdError携带了相关的错误码和错误信息。
            Log.i("ads", "VIVO Reward onAdFail" + vivoAdError.toString());
            // Read and cleared by showRewardVideo; the retry below runs independently of that
            // flag.
            rewardVideoFailed = true;
            // Retries the same reward ad one second later on a Timer thread, not the UI thread;
            // the retry reads rewardVideoAd when it fires, and the timer's thread ends after it.
            final Timer retryTimer = new Timer();
            retryTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    retryTimer.cancel();
                    rewardVideoAd.loadAd();
                }
            }, 1000);

        }

        @Override
        public void onAdReady() {
            Log.i("ads", "VIVO Reward onAdReady");
            // This is the flag that isRewardVideoLoaded reports and that showRewardVideo requires.
            rewardVideoReady = true;
            rewardVideoFailed = false;
        }

        @Override
        public void onAdShow() {
            Log.i("ads", "VIVO Reward onAdShow");
        }

        @Override
        public void onAdClick() {
            Log.i("ads", "VIVO Reward onAdClick");
        }
    };

    /**
     * Only onVideoCompletion has an effect: it marks the reward as earned, which
     * rewardVideoListener's onAdClose then reports.
     */
    private MediaListener rewardMediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.i("ads", "VIVO Reward Media onVideoStart");
        }

        @Override
        public void onVideoPlay() {
            Log.i("ads", "VIVO Reward Media onVideoPlay");
        }

        @Override
        public void onVideoPause() {
            Log.i("ads", "VIVO Reward Media onVideoPause");
        }

        @Override
        public void onVideoCompletion() {
            Log.i("ads", "VIVO Reward Media onVideoComplete");
            rewardCompleted = true;
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.i("ads", "VIVO Reward Media onVideoError");
        }
    };

    /**
     * Must run before any show call, because it creates the banner overlay and all ad parameters.
     * Permissions are requested first, then the overlay is added on top of the activity's content,
     * then banner parameters are built and the interstitial, image and reward loads start.
     */
    @Override
    public void initAds(JSONObject config) {
        super.initAds(config);
        requestPermissions();

        // Banner
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        bannerContainer = new RelativeLayout(mActivity);
        mActivity.addContentView(bannerContainer, rllp);

        // The banner spans the overlay's full width at its bottom; margins in
        // RelativeLayout.LayoutParams are raw pixels, so 200 varies in physical size with screen
        // density.
        bannerLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerLayoutParams.topMargin = 200;

        // 加载广告
        initBannerParams();
        initInterstitialParams();
        loadRewardVideo();
    }

    /**
     * Hands the back key to the vivo union exit dialog; the game's exit callback runs only when
     * the player confirms, and cancelling leaves the game running.
     */
    @Override
    public void onBackPressed(final CommonExitInterface exit) {
        VivoUnionSDK.exit(mActivity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
//                用户取消退出
            }

            @Override
            public void onExitConfirm() {
//                用户确认退出,回调退出接口
                exit.onExitConfirm();
            }
        });
    }

    /**
     * Only one banner at a time: while bannerAd is set, further calls return at once. The view
     * appears later, when bannerListener receives it.
     */
    @Override
    public void showBanner() {
        Log.d("Ads", "TapTap AdsMgr showBanner");
        if (bannerAd != null) {
            return;
        }
        bannerAd = new UnifiedVivoBannerAd(mActivity, bannerParams, bannerListener);

        //加载广告
        bannerAd.loadAd();
    }

    /**
     * Removes the banner views, releases the SDK object and clears bannerAd so the next showBanner
     * builds a new banner; does nothing if no banner was requested.
     */
    @Override
    public void hideBanner() {
        if (bannerAd != null) {
            bannerContainer.removeAllViews();
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    /**
     * Shows only an ad that reported ready, then drops the reference; imageListener's close
     * callback loads the replacement. When nothing is ready it reloads only after a reported
     * failure and leaves a pending load alone. Example: a load failed, so imageAdFailed is true;
     * this call starts loadImageAd and clears the flag, so an immediate second call neither shows
     * nor reloads.
     */
    @Override
    public void showImageAd() {
        if (imageAd != null && imageAdReady) {
            imageAd.showAd();
            imageAdReady = false;
            imageAd = null;
        }else{
            if(imageAdFailed){
                loadImageAd();
            }
            imageAdFailed = false;
        }
    }

    /**
     * Prefers the video interstitial; when that is not ready it restarts a failed video load and
     * falls back to showImageAd, so one call may both reload the video and show or reload the
     * image ad.
     */
    @Override
    public void showInterstitial() {
        Log.d("ads", "Vivo showInterstitial");
        if (interstitialVideoAd != null && interstitialVideoReady) {
            interstitialVideoAd.showVideoAd(mActivity);
            interstitialVideoReady = false;
            interstitialVideoAd = null;
        }else{
            if(interstitialVideoFailed){
                loadInterstitialVideo();
            }
            interstitialVideoFailed = false;
            showImageAd();
        }
    }

    /**
     * Answers through sendResult rather than a return value: isLoaded with 0 when a reward video
     * is ready, and -1 otherwise, including while a load is still in progress.
     */
    @Override
    public void isRewardVideoLoaded() {
        sendResult("isLoaded", rewardVideoReady ? 0 : -1);
    }

    /**
     * When ready, it shows the ad, clears the ready and completion flags and drops rewardVideoAd,
     * so onAdClose reports the outcome and loads the next ad. Otherwise the game gets isReward -2
     * at once, which keeps not-ready apart from the -1 of an unfinished view.
     */
    @Override
    public void showRewardVideo() {
        if (rewardVideoAd != null && rewardVideoReady) {
            Log.d("ads", "Vivo showRewardVideo 1");
            rewardVideoAd.showAd(mActivity);
            rewardVideoReady = false;
            rewardVideoAd = null;
            rewardCompleted = false;
        }else{
            Log.d("ads", "Vivo showRewardVideo 2");
            // loadRewardVideo returns at once while rewardVideoAd is still held, so for a failed
            // ad still in that field the reload comes from the timer in onAdFailed.
            if(rewardVideoFailed){
                loadRewardVideo();
                rewardVideoFailed = false;
            }
            sendResult("isReward", -2);
        }
    }

    /**
     * Does nothing without an icon ad id; otherwise it builds a new floating icon ad whose
     * listener shows it once loaded.
     */
    @Override
    public void showIconAds() {
        Log.i("dzf", "Icon showIconAds"+ mIconId);
        if(mIconId == null){
            return;
        }
        // A second show replaces the icon already shown.
        hideIconAds();
        AdParams adParams = new AdParams.Builder(mIconId).build();
        floatIconAd = new UnifiedVivoFloaticonAd(mActivity, adParams, floatIconListener);
//        调用加载广告接口
        floatIconAd.loadAd();
    }

    /**
     * Destroys and forgets the current icon; with no icon it only logs.
     */
    @Override
    public void hideIconAds() {
        Log.i("dzf", "Icon hideIconAds");
        if (floatIconAd != null) {
            floatIconAd.destroy();
            floatIconAd = null;
        }
    }
}
