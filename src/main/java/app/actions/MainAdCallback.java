/*
 * Tracks a full-screen ad shown from MainActivity; MainAdLoadCallback installs it on each loaded
 * ad. Each callback except onAdClicked clears the loadingAds preference, dismisses the activity's
 * dataLoader dialog, or does both. Dismissing the ad also clears the activity's fullScreenAd
 * reference.
 */
package app.actions;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velmelix.smsmessenger.iosmessages.messageiphone.MainActivity;

import app.sms.AppUtils;

public final class MainAdCallback extends FullScreenContentCallback {
    public final MainActivity activity;

    public MainAdCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppUtils.getPrefs(this.activity).setLoadingAds(false);
        this.activity.fullScreenAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The dialog dismissal sits in a try so a missing loader or dialog is ignored; the
        // loadingAds flag is not cleared on this path.
        try {
            this.activity.dataLoader.getDialog().dismiss();
        } catch (Exception unused) {
        }
    }

    @Override
    public void onAdImpression() {
        AppUtils.getPrefs(this.activity).setLoadingAds(false);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        try {
            AppUtils.getPrefs(this.activity).setLoadingAds(false);
            this.activity.dataLoader.getDialog().dismiss();
        } catch (Exception unused) {
        }
    }
}
