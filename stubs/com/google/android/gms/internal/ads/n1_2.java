// Stand-in for the Google Mobile Ads globals: e and f are what c1_2.c takes.
package com.google.android.gms.internal.ads;

public class n1_2 {
    public Object e;
    public Object f;
}
