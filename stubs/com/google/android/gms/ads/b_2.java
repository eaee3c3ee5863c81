// Stand-in for the Google Mobile Ads BaseAdView (obfuscated com.google.android.gms.ads.b_2): an empty
// view group, no network and no real ad. a(request) answers, on the main looper, the listener set by
// then: e() loaded, or c(error) when a test set failLoadForTest.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class b_2 extends FrameLayout {
    /** Test switch: loads answer c(j4.j_2) instead of e(). */
    public static boolean failLoadForTest;

    private j4.e_2 adSize;
    private String adUnitId;
    private j4.b_2 adListener;
    public int loadCount;

    public b_2(Context context) {
        super(context);
    }

    public void setAdSize(j4.e_2 adSize) {
        this.adSize = adSize;
    }

    public j4.e_2 getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(j4.b_2 listener) {
        this.adListener = listener;
    }

    /** Loads the request. */
    public void a(j4.d_2 request) {
        loadCount++;
        boolean fail = failLoadForTest;
        new Handler(Looper.getMainLooper()).post(() -> {
            j4.b_2 listener = adListener;
            if (listener == null) {
                return;
            }
            if (fail) {
                listener.c(new j4.j_2(3, "No fill."));
            } else {
                listener.e();
            }
        });
    }
}
