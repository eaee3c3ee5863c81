// Stand-in for a Google Mobile Ads internal delegate: counts a() calls.
package com.google.android.gms.internal.ads;

public class h2_2 {
    public int aCount;

    public void a() {
        aCount++;
    }
}
