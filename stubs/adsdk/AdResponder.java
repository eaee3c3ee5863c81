// Stand-in for a Google Mobile Ads responder: records the failure.
package adsdk;

import com.google.android.gms.internal.ads.zzdzk;

public class AdResponder {
    public zzdzk failure;

    public void fail(zzdzk error) {
        this.failure = error;
    }
}
