// Stand-in for Google Play billing: a purchase, and (h.a) the answer to a query of the purchases owned.
package com.android.billingclient.api;

import java.util.List;

public class h {
    private final String orderId;
    private final String packageName;
    private final String productId;
    private final long purchaseTime;
    private final String purchaseToken;

    h(String orderId, String packageName, String productId, long purchaseTime, String purchaseToken) {
        this.orderId = orderId;
        this.packageName = packageName;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
    }

    public String a() {
        return orderId;
    }

    public String b() {
        return packageName;
    }

    public String c() {
        return productId;
    }

    public long d() {
        return purchaseTime;
    }

    public String e() {
        return purchaseToken;
    }

    public static class a {
        private final e billingResult;
        private final List<h> purchases;

        a(e billingResult, List<h> purchases) {
            this.billingResult = billingResult;
            this.purchases = purchases;
        }

        public e a() {
            return billingResult;
        }

        public List<h> b() {
            return purchases;
        }
    }
}
