// Stand-in for the Audience Network ads SDK: an ad.
package com.facebook.ads;

public interface Ad {
}
