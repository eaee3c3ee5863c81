// Stand-in for the Google Mobile Ads full-screen ad load callback.
package com.google.android.gms.ads;

public abstract class AdLoadCallback {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** The ad is a fullscreen.ShowableAd. */
    public void onAdLoaded(Object ad) {
    }
}
