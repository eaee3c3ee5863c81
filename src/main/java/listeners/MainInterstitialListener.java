package listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.velmelix.smsmessenger.iosmessages.messageiphone.MainActivity;

import app.sms.AppUtils;

/**
 * Callbacks of MainActivity.interstitialAd, alongside MainAdLoadCallback and MainAdCallback for the
 * full-screen ad: a load sets the ad flag, a shown or failed ad closes the loading dialog, and a
 * dismissed ad clears the flag.
 */
public final class MainInterstitialListener implements InterstitialAdListener {
    public final MainActivity activity;

    public MainInterstitialListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        AppUtils.getPrefs(this.activity).setLoadAd(true);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        dismissLoading();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        dismissLoading();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        AppUtils.getPrefs(this.activity).setLoadAd(false);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    private void dismissLoading() {
        // The dialog may not exist or may already be gone; any exception is ignored, as in
        // MainAdCallback.
        try {
            this.activity.dataLoader.getDialog().dismiss();
        } catch (Exception unused) {
        }
    }
}
