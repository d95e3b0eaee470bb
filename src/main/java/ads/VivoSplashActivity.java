/*
 * Full-screen splash activity that loads one vivo splash ad when created and finishes itself when
 * the ad is dismissed, fails to load, or has been clicked. init first runs buildSplashParams,
 * which subclasses may extend, and only then loadSplashAd, because the ad is built from that
 * builder. Clicks are tracked in adClicked and paused, so that a click leading to another screen
 * finishes the splash only when the player comes back.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.herofight.sudokupainter.vivo.R;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

public class VivoSplashActivity extends AbstractHostActivity {
    protected VivoSplashAd splashAd;
    protected SplashAdParams.Builder paramsBuilder;


    /**
     * Set on click; from then on onResume finishes the activity and onADDismissed no longer does.
     */
    public boolean adClicked = false;
    public boolean paused = false;
    private int startCount = 0;

    /**
     * Created along with the activity on the main thread, so the delayed click check runs on the
     * UI thread.
     */
    private Handler handler = new Handler();

    protected void loadSplashAd(Activity activity, SplashAdListener listener) {
        splashAd = new VivoSplashAd(activity, listener, paramsBuilder.build());
        splashAd.loadAd();
    }

    private void finishIfNotClicked() {
        if (!adClicked) {
            finishSplash();
        }
    }

    private void finishSplash() {
        finish();
    }

    private SplashAdListener splashListener = new SplashAdListener() {

        @Override
        public void onNoAD(AdError adError) {
            Log.d("SplashActivity", "onNoAD:" + adError.getErrorMsg());
            logMessage("没有广告：" + adError.toString());
            if (splashAd != null) {
                splashAd.close();
            }
            finishSplash();
        }

        @Override
        public void onADPresent() {
            Log.d("SplashActivity", "onADPresent");
            logMessage("广告展示成功");
        }

        @Override
        public void onADClicked() {
            Log.d("SplashActivity", "onADClicked");
            logMessage("广告被点击");
            adClicked = true;
            // After 200 ms this finishes only if the click did not pause the activity; if it did,
            // onResume finishes it when the player returns.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!paused) {
                        finishSplash();
                    }
                }
            }, 200);
        }

        @Override
        public void onADDismissed() {
            Log.d("SplashActivity", "onADDismissed");
            logMessage("广告消失");
            finishIfNotClicked();

        }

    };

    @Override
    protected void init() {
        buildSplashParams();
        loadSplashAd(this, splashListener);
    }


    protected void buildSplashParams() {
        //广告位ID
        String splashId = getString(R.string.vivo_splashId);
        paramsBuilder = new SplashAdParams.Builder(splashId);
        paramsBuilder.setFetchTimeout(3);
        paramsBuilder.setAppTitle(getString(R.string.vivo_splashAppTitle));
        paramsBuilder.setAppDesc(getString(R.string.vivo_splashAppDesc));
        //backUrlinfo配置,用于设置跳转浏览器及APP跳转相关配置
        BackUrlInfo backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test");
        paramsBuilder.setBackUrlInfo(backUrlInfo);
        //开屏方向
        paramsBuilder.setSplashOrientation(1);
    }


    @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back and home key presses, so the default back handling cannot
        // finish the splash before the ad has ended.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode== KeyEvent.KEYCODE_HOME) { //拦截返回键和Home键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adClicked) {
            finishSplash();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        startCount++;
    }
}
