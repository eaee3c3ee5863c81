// Stand-in for a Google Mobile Ads internal class: only its static int R is read.
package com.google.android.gms.internal.ads;

public class a2_2 {
    public static int R;
}
