// Stand-in for the Google Mobile Ads BaseAdView: an empty view group, no network and no real ad.
// loadAd(request) answers, on the main looper, the listener set by then: onAdLoaded(), or
// onAdFailedToLoad(error) when a test set failLoadForTest.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    /** Test switch: loads answer onAdFailedToLoad(..) instead of onAdLoaded(). */
    public static boolean failLoadForTest;

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    public int loadCount;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /** Loads the request. */
    public void loadAd(AdRequest request) {
        loadCount++;
        boolean fail = failLoadForTest;
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (listener == null) {
                return;
            }
            if (fail) {
                listener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            } else {
                listener.onAdLoaded();
            }
        });
    }
}
