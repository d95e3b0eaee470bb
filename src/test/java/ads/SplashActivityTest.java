package ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.herofight.sudokupainter.vivo.R;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The splash that AppActivity opens at start.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** A splash whose id was left empty. */
    public static class EmptyIdSplashActivity extends SplashActivity {
        @Override
        protected void buildSplashParams() {
            super.buildSplashParams();
            paramsBuilder = new SplashAdParams.Builder("");
        }
    }

    @Test
    public void showsAdFromStringsAndFinishesWhenDismissed() {
        SplashActivity splash = startSplash().get();
        TextView ad = (TextView) adView(splash);
        assertTrue(ad.getText().toString().contains(splash.getString(R.string.vivo_splashAppTitle)));
        assertTrue(ad.getText().toString().contains(splash.getString(R.string.vivo_splashAppDesc)));
        assertFalse(splash.isFinishing());
        idleFor(VivoSplashAd.DISPLAY_MS);
        // The activity must not finish before DISPLAY_MS and must finish once it has passed.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void emptySplashIdFinishesAtOnce() {
        SplashActivity splash = Robolectric.buildActivity(EmptyIdSplashActivity.class).setup().get();
        // Runs the posted load, which fails at once because the id is empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tappedAdFinishesOnReturnOrAfter200msAndBackIsSwallowed() {
        ActivityController<SplashActivity> left = startSplash();
        // The tap is followed by pause, as if the user left the app.
        adView(left.get()).performClick();
        left.pause();
        idleFor(VivoSplashAd.DISPLAY_MS);
        // The dismissal fired while the activity was paused but must not finish it; resuming does.
        assertFalse(left.get().isFinishing());
        left.resume();
        assertTrue(left.get().isFinishing());

        SplashActivity stayed = startSplash().get();
        // Back must return true, so the splash swallows it instead of closing.
        assertTrue(stayed.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        adView(stayed).performClick();
        // The tapped splash that was never left must finish at exactly 200 ms: not after 199, but
        // after one more.
        idleFor(199);
        assertFalse(stayed.isFinishing());
        idleFor(1);
        assertTrue(stayed.isFinishing());
    }

    /** The splash built from the intent that the launched AppActivity started. */
    private static ActivityController<SplashActivity> startSplash() {
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Started last, so popped first: the permission request; then the splash.
        shadowOf(app).getNextStartedActivity();
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // Idles so the posted load has added the ad view before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static View adView(SplashActivity splash) {
        ViewGroup content = splash.findViewById(android.R.id.content);
        // addContentView appends, so the ad view is the last child of the content root.
        return content.getChildAt(content.getChildCount() - 1);
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
