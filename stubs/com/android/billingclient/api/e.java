// Stand-in for Google Play billing: a result, its response code (0 ok, 1 cancelled, 7 already owned, 8 not
// owned) and message.
package com.android.billingclient.api;

public class e {
    private final int responseCode;
    private final String debugMessage;

    e(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int a() {
        return responseCode;
    }

    public String b() {
        return debugMessage;
    }
}
