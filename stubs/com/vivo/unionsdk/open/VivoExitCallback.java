// Stand-in for the vivo union SDK, which no package registry serves.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
