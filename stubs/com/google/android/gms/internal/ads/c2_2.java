// Stand-in for a Google Mobile Ads internal host: e0 counts the hosts it ran for.
package com.google.android.gms.internal.ads;

public class c2_2 {
    public int e0Count;

    public static void e0(c2_2 host) {
        host.e0Count++;
    }
}
