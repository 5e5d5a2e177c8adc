// Stand-in for the Google Play billing client (a service not rebuilt here).
// The store's state (purchases owned and not consumed, whether its service is up, whether the buyer pays)
// is kept for every client; only a test's own call sets the two switches.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class a {
    private static final e OK = new e(0, "OK");
    private static final List<h> owned = new ArrayList<>();
    private static boolean serviceAvailable = true;
    private static boolean paymentApproved;
    private static int orders;

    private final Context context;
    private final i purchasesUpdatedListener;
    private boolean connected;

    a(Context context, i purchasesUpdatedListener) {
        this.context = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static b a(Context context) {
        return new b(context);
    }

    /** Test switch: the store's service is up (the default) or down. */
    public static void setServiceAvailable(boolean available) {
        serviceAvailable = available;
    }

    /** Test switch: the buyer pays; unset, the store answers that the purchase was cancelled. */
    public static void setPaymentApproved(boolean approved) {
        paymentApproved = approved;
    }

    /** Ready: connected, and the service has not dropped since. */
    public boolean a() {
        if (!serviceAvailable) {
            connected = false;
        }
        return connected;
    }

    public void a(c listener) {
        if (serviceAvailable) {
            connected = true;
            listener.a(OK);
        } else {
            listener.a();
        }
    }

    /** The purchases owned and not yet consumed. */
    public h.a a(String type) {
        // The type is ignored and all owned purchases come back. Google Play billing returns only
        // those of that type.
        return new h.a(OK, new ArrayList<>(owned));
    }

    public void a(k params, l listener) {
        List<j> details = new ArrayList<>();
        for (String productId : params.productIds) {
            // Any id gets details here. Google Play billing leaves out ids the store does not
            // sell.
            details.add(new j(productId));
        }
        listener.a(OK, details);
    }

    /** Buys the item; the outcome goes to the purchases listener. */
    public e a(Activity activity, d params) {
        String productId = params.details.a();
        for (h purchase : owned) {
            if (purchase.c().equals(productId)) {
                purchasesUpdatedListener.a(new e(7, "Item already owned"), null);
                return OK;
            }
        }
        if (paymentApproved) {
            h purchase = new h(String.format("GPA.%04d", ++orders), context.getPackageName(), productId,
                    System.currentTimeMillis(), UUID.randomUUID().toString());
            owned.add(purchase);
            purchasesUpdatedListener.a(OK, Collections.singletonList(purchase));
        } else {
            purchasesUpdatedListener.a(new e(1, "User canceled"), null);
        }
        return OK;
    }

    /** Uses up the owned purchase with the token, so that its item can be bought again. */
    public void a(f params, g listener) {
        for (Iterator<h> it = owned.iterator(); it.hasNext(); ) {
            if (it.next().e().equals(params.purchaseToken)) {
                it.remove();
                listener.a(OK, params.purchaseToken);
                return;
            }
        }
        listener.a(new e(8, "Item not owned"), params.purchaseToken);
    }
}
