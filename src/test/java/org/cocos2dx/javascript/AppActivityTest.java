/*
 * Checks that CallBackTS scripts reach the engine bridge in call order: a main-thread call is
 * evaluated at once, and a call from another thread only runs when the main looper runs.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void scriptsReachTheEngineBridgeInOrderOnTheEngineThread() throws InterruptedException {
        Robolectric.buildActivity(AppActivity.class).setup();
        List<String> scripts = Cocos2dxJavascriptJavaBridge.scripts();
        // The bridge's list is static and shared, so whatever setup evaluated is dropped first.
        scripts.clear();

        AppActivity.CallBackTS("first();");
        Thread worker = new Thread(() -> AppActivity.CallBackTS("second();"));
        worker.start();
        worker.join();
        // The worker's script has only been posted to the main looper, which has not run yet.
        assertEquals(Arrays.asList("first();"), scripts);

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("first();", "second();"), scripts);
    }
}
