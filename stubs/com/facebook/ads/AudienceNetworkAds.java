// Stand-in for the Audience Network ads SDK: its start, before which no ad loads.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static void initialize(Context context) {
        // This stub is ready at once. The real SDK initializes asynchronously.
        initialized = true;
    }
}
