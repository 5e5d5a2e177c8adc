// Stand-in for the Cocos2d-x engine's JavaScript bridge, which no registry here serves.
// It stands where the game's scripts would receive the call: each script is logged and kept, in order.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    private static final List<String> scripts = new ArrayList<>();

    public static void evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", value);
        scripts.add(value);
    }

    /** The scripts evaluated so far, oldest first; clearing the returned list clears them. */
    public static List<String> scripts() {
        return scripts;
    }
}
