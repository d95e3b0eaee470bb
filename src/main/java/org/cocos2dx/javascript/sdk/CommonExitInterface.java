package org.cocos2dx.javascript.sdk;

/**
 * Told when the player confirms leaving the game.
 */
public interface CommonExitInterface {
    /**
     * AppActivity finishes itself here, so call it only once leaving is confirmed.
     */
    void onExitConfirm();
}
