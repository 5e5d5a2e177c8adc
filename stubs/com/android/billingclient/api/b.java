// Stand-in for Google Play billing: the client's builder.
package com.android.billingclient.api;

import android.content.Context;

public class b {
    private final Context context;
    private i purchasesUpdatedListener;

    b(Context context) {
        this.context = context;
    }

    public b a(i listener) {
        purchasesUpdatedListener = listener;
        return this;
    }

    /** Enables pending purchases; the stand-in's store has none. */
    public b a() {
        return this;
    }

    public a b() {
        return new a(context, purchasesUpdatedListener);
    }
}
