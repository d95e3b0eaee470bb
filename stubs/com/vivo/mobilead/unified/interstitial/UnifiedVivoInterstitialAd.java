// Stand-in for the vivo ad SDK, which no package registry serves.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd extends StandInAd {
    private final UnifiedVivoInterstitialAdListener mListener;

    public UnifiedVivoInterstitialAd(Activity activity, UnifiedVivoInterstitialAdListener listener, AdParams params) {
        super(activity, params, listener);
        mListener = listener;
    }

    public void setMediaListener(MediaListener listener) {
        mMediaListener = listener;
    }

    public void loadVideoAd() {
        load("loadVideoAd");
    }

    @Override
    protected void onLoaded() {
        mListener.onAdReady();
    }

    public void showAd() {
        showFullScreen(mActivity, false);
    }

    public void showVideoAd(Activity activity) {
        showFullScreen(activity, true);
    }
}
