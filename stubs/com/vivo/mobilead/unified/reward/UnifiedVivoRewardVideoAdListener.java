// Stand-in for the vivo ad SDK, which no package registry serves.
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.StandInAdListener;

public interface UnifiedVivoRewardVideoAdListener extends StandInAdListener {
    void onAdReady();
}
