// Stand-in for Google Play billing: the listener of purchases made.
package com.android.billingclient.api;

import java.util.List;

public interface i {
    void a(e billingResult, List<h> purchases);
}
