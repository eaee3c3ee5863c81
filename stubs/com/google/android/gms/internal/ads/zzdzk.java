// Stand-in for a Google Mobile Ads error carrying a code (zzdzk).
package com.google.android.gms.internal.ads;

public class zzdzk extends Exception {
    public final int code;

    public zzdzk(int code) {
        this.code = code;
    }
}
