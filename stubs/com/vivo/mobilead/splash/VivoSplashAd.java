// Stand-in for the vivo ad SDK, which no package registry serves.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.unified.base.StandInAd;

public class VivoSplashAd {
    /** How long the splash ad stays before it is dismissed. */
    public static final long DISPLAY_MS = 5000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Activity mActivity;
    private final SplashAdListener mListener;
    private final SplashAdParams mParams;
    private View mView;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        mActivity = activity;
        mListener = listener;
        mParams = params;
    }

    /**
     * Shows a full-screen placeholder with the app's title and description; a tap calls
     * onADClicked, and after DISPLAY_MS it is dismissed.
     */
    public void loadAd() {
        Log.i(StandInAd.TAG, "VivoSplashAd loadAd " + mParams.mPositionId);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mParams.mPositionId)) {
                    mListener.onNoAD(new AdError(402, "splash id is empty"));
                    return;
                }
                mView = StandInAd.label(mActivity, mParams.mAppTitle + "\n" + mParams.mAppDesc + "\nAd",
                        Color.rgb(0x45, 0x27, 0xa0));
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onADClicked();
                    }
                });
                mActivity.addContentView(mView, new ViewGroup.LayoutParams(-1, -1));
                mListener.onADPresent();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        close();
                        mListener.onADDismissed();
                    }
                }, DISPLAY_MS);
            }
        });
    }

    /** Stops what is pending and removes the placeholder. */
    public void close() {
        mHandler.removeCallbacksAndMessages(null);
        if (mView != null && mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
