// Stand-in for the Google Mobile Ads debug-gesture enum.
package com.google.android.gms.internal.ads;

public enum k3_2 {
    NONE,
    SHAKE,
    FLICK
}
