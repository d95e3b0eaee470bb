// Stand-in for the vivo ad SDK, which no package registry serves.
package com.vivo.mobilead.unified.banner;

import android.view.View;

import com.vivo.mobilead.unified.base.StandInAdListener;

public interface UnifiedVivoBannerAdListener extends StandInAdListener {
    void onAdReady(View view);
}
