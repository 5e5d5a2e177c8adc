// Stand-in for the Cocos2d-x engine's activity, which no registry here serves.
// There is no GL thread here: a task for the engine's thread runs on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
