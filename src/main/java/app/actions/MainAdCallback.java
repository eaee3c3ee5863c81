package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.MainActivity;

import app.sms.AppUtils;

public final class MainAdCallback extends j4.i_2 {
    public final MainActivity activity;

    public MainAdCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
        // Clears the loading flag and drops the rewarded ad so it is not shown again.
        AppUtils.getPrefs(this.activity).setLoadingAds(false);
        this.activity.fullScreenAd = null;
    }

    @Override
    public void c(j4.a_2 adError) {
        // The dialog may not exist or may already be gone; any exception is ignored.
        try {
            this.activity.dataLoader.getDialog().dismiss();
        } catch (Exception unused) {
        }
    }

    @Override
    public void d() {
        AppUtils.getPrefs(this.activity).setLoadingAds(false);
    }

    @Override
    public void e() {
        // If setting the flag throws, the dialog dismissal is skipped too.
        try {
            AppUtils.getPrefs(this.activity).setLoadingAds(false);
            this.activity.dataLoader.getDialog().dismiss();
        } catch (Exception unused) {
        }
    }
}
