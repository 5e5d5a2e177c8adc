// Stand-in for Google Play billing: an item's details.
package com.android.billingclient.api;

public class j {
    private final String productId;

    j(String productId) {
        this.productId = productId;
    }

    public String a() {
        return productId;
    }
}
