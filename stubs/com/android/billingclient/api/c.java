// Stand-in for Google Play billing: the listener of a connection.
package com.android.billingclient.api;

public interface c {
    void a(e billingResult);

    void a();
}
