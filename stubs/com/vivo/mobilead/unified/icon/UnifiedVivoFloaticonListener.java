// Stand-in for the vivo ad SDK, which no package registry serves.
package com.vivo.mobilead.unified.icon;

import com.vivo.mobilead.unified.base.StandInAdListener;

public interface UnifiedVivoFloaticonListener extends StandInAdListener {
    void onAdReady();
}
