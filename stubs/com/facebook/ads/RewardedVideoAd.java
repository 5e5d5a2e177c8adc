// Stand-in for the Audience Network ads SDK: a rewarded video ad. It loads once the SDK is started, is stale
// an hour after loading (isAdInvalidated then drops it, so it is no longer loaded and a new one can load),
// and is shown whole at once (impression, completion, close): no one watches it here.
package com.facebook.ads;

import android.content.Context;
import android.os.SystemClock;

public class RewardedVideoAd implements Ad {
    private static final long VALID_MILLIS = 60 * 60 * 1000;

    private final Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private long loadedAt;

    public RewardedVideoAd(Context context, String placementId) {
        this.context = context;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        if (loaded && SystemClock.elapsedRealtime() - loadedAt > VALID_MILLIS) {
            loaded = false;
            return true;
        }
        return false;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        if (!AudienceNetworkAds.isInitialized(context)) {
            listener.onError(this, new AdError("Audience Network SDK is not initialized"));
            return;
        }
        loaded = true;
        loadedAt = SystemClock.elapsedRealtime();
        // Here onAdLoaded runs inside loadAd. The real SDK calls it later, after a network load.
        listener.onAdLoaded(this);
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onLoggingImpression(this);
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }

    public static class LoadConfigBuilder {
        private RewardedVideoAdListener listener;

        public LoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }

    public static class LoadConfig {
        private final RewardedVideoAdListener listener;

        private LoadConfig(RewardedVideoAdListener listener) {
            this.listener = listener;
        }
    }
}
