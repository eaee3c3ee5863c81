// Stand-in for a Google Mobile Ads checked exception (zzaoh).
package com.google.android.gms.internal.ads;

public class zzaoh extends Exception {
    public zzaoh() {
    }
}
