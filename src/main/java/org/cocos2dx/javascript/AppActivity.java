/*
 * Starts the vivo ads manager when the activity is created and passes it a config of ad position
 * ids read from string resources. It also sends the back key through that manager. The activity
 * finishes only when the manager calls the exit callback, and never directly from the back press.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.herofight.sudokupainter.vivo.R;

import org.cocos2dx.javascript.sdk.CommonAdsInterface;
import org.cocos2dx.javascript.sdk.CommonExitInterface;
import org.json.JSONException;
import org.json.JSONObject;

import ads.VivoAdsManager;

/**
 * The game's launcher activity. The cocos2d-x engine that would run the game's script here is not
 * part of this project; this activity starts the channel's ads.
 */
public class AppActivity extends Activity {

    /**
     * Assigned in onCreate, and onBackPressed uses it without a null check, so it must be set
     * before any back press arrives.
     */
    private CommonAdsInterface mAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager takes this activity, so it is made before the config is built and before
        // initAds receives the config.
        mAds = new VivoAdsManager(this);
        JSONObject config = new JSONObject();
        try {
            config.put("bannerId", getString(R.string.vivo_bannerId));
            config.put("interstitialId", getString(R.string.vivo_interstitialId));
            config.put("imageId", getString(R.string.vivo_imageId));
            config.put("rewardId", getString(R.string.vivo_rewardId));
            config.put("iconId", getString(R.string.vivo_iconId));
        } catch (JSONException e) {
            // A failed put is only logged. initAds still runs with whatever keys were stored
            // before the failure.
            Log.e("AppActivity", "ads config", e);
        }
        mAds.initAds(config);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back alone never closes the activity; finish
        // happens only when the callback runs.
        mAds.onBackPressed(new CommonExitInterface() {
            @Override
            public void onExitConfirm() {
                finish();
            }
        });
    }
}
