// Stand-in for the vivo ad SDK, which no package registry serves.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoFloaticonAd extends StandInAd {
    private final UnifiedVivoFloaticonListener mListener;

    public UnifiedVivoFloaticonAd(Activity activity, AdParams params, UnifiedVivoFloaticonListener listener) {
        super(activity, params, listener);
        mListener = listener;
    }

    @Override
    protected void onLoaded() {
        mListener.onAdReady();
    }

    /** A small placeholder icon at the top left; a tap calls onAdClick. */
    public void showAd(Activity activity) {
        TextView icon = label(activity, "Ad", Color.rgb(0xef, 0x6c, 0x00));
        reportClicks(icon);
        present(activity, icon, new FrameLayout.LayoutParams(120, 120, Gravity.TOP | Gravity.START));
    }
}
