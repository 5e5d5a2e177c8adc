// Stand-in for Google Play billing: the parameters of a purchase.
package com.android.billingclient.api;

public class d {
    final j details;

    private d(j details) {
        this.details = details;
    }

    public static a j() {
        return new a();
    }

    public static class a {
        private j details;

        public a a(j details) {
            this.details = details;
            return this;
        }

        public d a() {
            return new d(details);
        }
    }
}
