// Stand-in for Google Play billing: the listener of items' details.
package com.android.billingclient.api;

import java.util.List;

public interface l {
    void a(e billingResult, List<j> details);
}
