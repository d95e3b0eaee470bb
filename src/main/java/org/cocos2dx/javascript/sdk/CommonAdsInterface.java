package org.cocos2dx.javascript.sdk;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * The game's ads interface: one implementation per channel serves the calls from the game's script.
 */
public abstract class CommonAdsInterface {

    /**
     * Set once in the constructor; the ad calls run against this activity.
     */
    protected AppActivity mActivity;

    // Ad position ids, from the config handed to initAds.
    protected String mBannerId;
    protected String mInterstitialId;
    protected String mImageId;
    protected String mRewardId;
    protected String mIconId;

    public CommonAdsInterface(AppActivity activity) {
        mActivity = activity;
    }

    /**
     * Reads the position ids; mIconId stays null when the config has no icon id.
     */
    public void initAds(JSONObject config) {
        // A missing key gives an empty string here, not null.
        mBannerId = config.optString("bannerId");
        mInterstitialId = config.optString("interstitialId");
        mImageId = config.optString("imageId");
        mRewardId = config.optString("rewardId");
        // The null fallback lets a config without iconId be told apart from one with an empty
        // iconId.
        mIconId = config.optString("iconId", null);
    }

    /**
     * Hands a result to the game's script, e.g. ("isReward", 0).
     */
    protected void sendResult(String key, int code) {
        // For ("isLoaded", -1) this runs cc.sdkResult("isLoaded",-1); and the tests compare this
        // exact text, spacing included.
        Cocos2dxJavascriptJavaBridge.evalString("cc.sdkResult(\"" + key + "\"," + code + ");");
    }

    /**
     * AppActivity finishes only when exit.onExitConfirm is called.
     */
    public abstract void onBackPressed(CommonExitInterface exit);

    public abstract void showBanner();

    public abstract void hideBanner();

    public abstract void showImageAd();

    public abstract void showInterstitial();

    public abstract void isRewardVideoLoaded();

    public abstract void showRewardVideo();

    public abstract void showIconAds();

    public abstract void hideIconAds();
}
