/*
 * Wraps one rewarded video ad from the com.facebook.ads library in a process-wide singleton and
 * reports its outcomes to the script layer through AppActivity.CallBackTS. init must run first: it
 * keeps the activity, builds the ad and its listener, and starts a load. showAd then either shows
 * the loaded ad or, when none is ready or the ad is invalidated, starts another load and reports
 * -1 at once. The listener reports a completed video as ShowFBAdsResult(0) and a closed ad as
 * ShowFBAdsResult(-1); it only logs the other events.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

public class FacebookAds {

    private final String TAG = FacebookAds.class.getSimpleName();
    private Activity MainActivity;

    //FB Ads
    private RewardedVideoAd rewardedVideoAd;
    private RewardedVideoAdListener rewardedVideoAdListener;

    private Application app;

    /**
     * volatile makes a thread that reads a non-null INSTANCE see a fully constructed object, which
     * the double-checked locking below depends on.
     */
    private static volatile FacebookAds INSTANCE;

    /**
     * Only the first call's app is used; later calls return the existing instance and ignore their
     * argument.
     */
    public static FacebookAds getInstance(Application app) {
        if(INSTANCE == null) {
            synchronized (FacebookAds.class) {
                // Checked again inside the lock so that two threads passing the outer check
                // together still create only one instance.
                if(INSTANCE == null) {
                    INSTANCE = new FacebookAds(app);
                }
            }
        }
        return INSTANCE;
    }

    private FacebookAds(Application app) {
        this.app = app;
    }

    public RewardedVideoAd init(Activity mainActivity) {
        this.MainActivity = mainActivity;
        a.a(MainActivity);
        // Instantiate a RewardedVideoAd object.
        rewardedVideoAd = new RewardedVideoAd(MainActivity, "YOUR_PLACEMENT_ID");

        // The listener is attached at load time in loadAds, not when the ad is built, so it has to
        // exist before loadAds runs.
        rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Rewarded video ad failed to load
                Log.e(TAG, "Rewarded video ad failed to load: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
                Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked
                Log.d(TAG, "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded Video ad impression
                Log.d(TAG, "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded Video View Complete
                Log.d(TAG, "Rewarded video completed!");
                AppActivity.CallBackTS("NativeJavaBridge.instance.ShowFBAdsResult(0);");
            }

            @Override
            public void onRewardedVideoClosed() {
                // The Rewarded Video ad was closed
                Log.d(TAG, "Rewarded video ad closed!");
                AppActivity.CallBackTS("NativeJavaBridge.instance.ShowFBAdsResult(-1);");
            }
        };

        loadAds();

        return rewardedVideoAd;
    }

    private void loadAds() {
        // Skips the request when init has not run or an ad is already loaded, so repeated calls do
        // not reload a ready ad.
        if (rewardedVideoAd != null && !rewardedVideoAd.isAdLoaded()) {
            rewardedVideoAd.loadAd(
                    rewardedVideoAd.buildLoadAdConfig()
                            .withAdListener(rewardedVideoAdListener)
                            .build());
        }
    }

    public void showAd() {
        Log.d(TAG, "showAd: ------------------------");
        // A null ad here means init was never called; in both failure branches the script gets -1
        // right away and the new load only helps a later call.
        if (rewardedVideoAd == null || !rewardedVideoAd.isAdLoaded()) {
            Log.d(TAG, "showAd: FAIL");
            loadAds();
            AppActivity.CallBackTS("NativeJavaBridge.instance.ShowFBAdsResult(-1);");
            return;
        }
        // Check if ad is already expired or invalidated, and do not show ad if that is the case.
        if (rewardedVideoAd.isAdInvalidated()) {
            Log.d(TAG, "showAd: rewardedVideoAd.isAdInvalidated");
            loadAds();
            AppActivity.CallBackTS("NativeJavaBridge.instance.ShowFBAdsResult(-1);");
            return;
        }
        rewardedVideoAd.show();
    }
}
