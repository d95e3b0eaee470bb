// Stand-in for the cocos2d-x engine's JS bridge: there is no JS engine here, so each script is kept
// and logged, and what was sent to the game can be read back.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    /**
     * The engine's bridge has no such list.
     */
    public static final List<String> sScripts = new ArrayList<>();

    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
        sScripts.add(script);
    }
}
