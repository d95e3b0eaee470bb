// Stand-in for the vivo ad SDK, which no package registry serves.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoBannerAd extends StandInAd {
    private final UnifiedVivoBannerAdListener mListener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        super(activity, params, listener);
        mListener = listener;
    }

    /** Hands over a placeholder banner, which the caller lays out, then reports it shown. */
    @Override
    protected void onLoaded() {
        TextView view = label(mActivity, "Ad", Color.rgb(0x00, 0x79, 0x6b));
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, 150));
        reportClicks(view);
        mListener.onAdReady(view);
        mListener.onAdShow();
    }
}
