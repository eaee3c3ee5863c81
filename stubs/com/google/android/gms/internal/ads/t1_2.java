// Stand-in for the Google Mobile Ads spinner overlay (obfuscated t1_2): an u1_2.
package com.google.android.gms.internal.ads;

public class t1_2 extends u1_2 {
}
