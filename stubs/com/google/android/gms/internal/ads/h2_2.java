// Stand-in for a Google Mobile Ads internal delegate (obfuscated h2_2): counts a() calls.
package com.google.android.gms.internal.ads;

public class h2_2 {
    public int aCount;

    public void a() {
        aCount++;
    }
}
