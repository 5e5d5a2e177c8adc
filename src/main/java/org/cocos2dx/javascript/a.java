package org.cocos2dx.javascript;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

// Starts the ads SDK once, before the first ad is made.
public class a {
    public static void a(Context context) {
        // Checked first, so calling a again does nothing.
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.initialize(context);
        }
    }
}
