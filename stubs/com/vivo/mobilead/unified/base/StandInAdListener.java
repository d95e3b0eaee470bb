// Stand-in for the vivo ad SDK, which no package registry serves.
// The callbacks that every ad listener of this stand-in shares.
package com.vivo.mobilead.unified.base;

public interface StandInAdListener {
    void onAdFailed(VivoAdError error);

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
