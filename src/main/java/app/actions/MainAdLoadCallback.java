/*
 * Receives the result of a full-screen ad load for MainActivity. On success it sets loadingAds to
 * true, stores the ad as fullScreenAd and attaches a MainAdCallback. On failure it only clears
 * fullScreenAd.
 */
package app.actions;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.velmelix.smsmessenger.iosmessages.messageiphone.MainActivity;

import app.sms.AppUtils;

public final class MainAdLoadCallback extends AdLoadCallback {
    public final MainActivity activity;

    public MainAdLoadCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        this.activity.fullScreenAd = null;
    }

    @Override
    public void onAdLoaded(Object loadedAd) {
        // The loaded object must be a fullscreen.ShowableAd; any other type fails this cast.
        fullscreen.ShowableAd rewardedAd2 = (fullscreen.ShowableAd) loadedAd;
        AppUtils.getPrefs(this.activity).setLoadingAds(true);
        MainActivity mainActivity = this.activity;
        mainActivity.fullScreenAd = rewardedAd2;
        // Attached as soon as the ad is stored, so every ad put in fullScreenAd here has a
        // MainAdCallback.
        rewardedAd2.setFullScreenContentCallback(new MainAdCallback(mainActivity));
    }
}
