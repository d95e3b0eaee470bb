// Stand-in for the vivo ad SDK, which no package registry serves.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.util.Log;

public class VivoAdManager {
    private static final VivoAdManager sInstance = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return sInstance;
    }

    public void init(Application application, String mediaId) {
        Log.i("VivoAdSDK", "init " + mediaId);
    }
}
