// Stand-in for Google Play billing: the parameters of a query of items' details.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class k {
    final List<String> productIds;

    private k(List<String> productIds) {
        this.productIds = productIds;
    }

    public static a d() {
        return new a();
    }

    public static class a {
        private final List<String> productIds = new ArrayList<>();

        public a a(List<String> productIds) {
            this.productIds.addAll(productIds);
            return this;
        }

        /** The type of the items; the stand-in's store sells one type. */
        public a a(String type) {
            return this;
        }

        public k a() {
            return new k(productIds);
        }
    }
}
