/*
 * Drives FacebookAds.showAd after app startup and checks what it reports to the game through the
 * bridge: a ready ad gives ShowFBAdsResult(0) then (-1), no ready ad gives (-1) alone, and that
 * failed show leaves an ad loaded for the next show.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FacebookAdsTest {
    private static final List<String> SHOWN = Arrays.asList(
            "NativeJavaBridge.instance.ShowFBAdsResult(0);", "NativeJavaBridge.instance.ShowFBAdsResult(-1);");
    private static final List<String> NOT_SHOWN = Arrays.asList("NativeJavaBridge.instance.ShowFBAdsResult(-1);");
    /**
     * This is the bridge's own static list, so it is cleared after each setup.
     */
    private final List<String> scripts = Cocos2dxJavascriptJavaBridge.scripts();
    private FacebookAds ads;

    @Before
    public void startApp() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ads = FacebookAds.getInstance(activity.getApplication());
        scripts.clear();
    }

    @Test
    public void showReportsCompletedThenClosed() {
        ads.showAd();
        assertEquals(SHOWN, scripts);
    }

    @Test
    public void noAdReadyFailsAndLoadsOneForTheNextShow() {
        // The first show uses the ad loaded at startup, so none is ready for the second.
        ads.showAd();
        scripts.clear();
        ads.showAd();
        assertEquals(NOT_SHOWN, scripts);
        scripts.clear();
        ads.showAd();
        assertEquals(SHOWN, scripts);
    }

    @Test
    public void adLoadedOverAnHourAgoIsNotShownAndIsReplaced() {
        // Advances the clock 61 minutes, past RewardedVideoAd's one-hour validity, so the ad
        // loaded at startup counts as stale.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        ads.showAd();
        assertEquals(NOT_SHOWN, scripts);
        scripts.clear();
        ads.showAd();
        assertEquals(SHOWN, scripts);
    }
}
