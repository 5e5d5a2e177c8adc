/*
 * Hosts the game: onCreate keeps the activity in the static app and passes it to the GooglePay and
 * FacebookAds init calls, and CallBackTS queues a script for the engine's bridge on the GL thread.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {
    private static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the init calls, so any CallBackTS they make already finds the activity.
        app = this;
        GooglePay.getInstance(getApplication()).init(this);
        FacebookAds.getInstance(getApplication()).init(this);
    }

    public static void CallBackTS(final String js) {
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }
}
