/*
 * Main screen that records each launch in preferences and, when preferences allow ads, starts
 * loading two full-screen ads. It connects a billing client, then hides the splash view unless a
 * delayed task is scheduled instead. The show methods later read interstitialAd and fullScreenAd,
 * and both also recheck the ad preference. The static AppState.ready flag keeps a second onCreate
 * from loading again until onDestroy clears it. The stopped flag, set by onStop and cleared by
 * onResume, keeps fullScreenAd from showing while the activity is stopped.
 */
package com.velmelix.smsmessenger.iosmessages.messageiphone;

import com.google.android.gms.ads.AdRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import app.billing.util.BillingResult;
import app.billing.util.PurchasesResponseListener;
import app.billing.util.SkuRequest;

import com.android.billingclient.api.Purchase;
import com.android.facebook.ads;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

import app.dispatch.CallbackDispatcher;
import app.dispatch.TaskRunnable2;

import fullscreen.ShowableAd;

import androidx.appcompat.app.AppCompatActivity;

import app.actions.BillingConnectionListener;
import app.actions.MainAdLoadCallback;
import listeners.MainInterstitialListener;

import loading.DataLoader;

import app.core.AppPreferences;

import app.core.AppState;

import app.sms.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MainActivity extends AppCompatActivity implements PurchasesResponseListener {
    public static final int DEFAULT_CODE;
    /**
     * Caches findViewCached results by view id, but only views that were found, so a missing id is
     * looked up again on each call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public InterstitialAd interstitialAd;
    /**
     * True from onStop until the next onResume.
     */
    public boolean stopped;
    /**
     * Never assigned in this class; while it is null, both show methods skip the full-screen path.
     */
    public ShowableAd fullScreenAd;
    public String adUnitId = "ca-app-pub-0000000000000000/0000000000";
    public final DataLoader dataLoader = new DataLoader();
    /**
     * Null until onCreate builds it, and queryRemoveAdProduct returns without querying while it is
     * null.
     */
    public com.android.billingclient.api.BillingClient billingClient;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public void onPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        // Purchase updates are not handled here.
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        AppPreferences prefs = AppUtils.getPrefs(this);
        // The saved value is one more than getOpenCount reports, so a reported 4 is written under
        // app_run_count as 5.
        int userRunCount = prefs.getOpenCount() + 1;
        prefs.preferences.edit().putInt("app_run_count", userRunCount).apply();
        AppUtils.getPrefs(this).preferences.edit().putInt("appRunAds", 0).apply();
        AppUtils.refreshState(this);
        AppState.actionLoaded = true;
        String version = AppState.versionA;
        if (AppUtils.getPrefs(this).shouldShowAds()) {
            // AppState.ready is static, so it survives a recreated activity and blocks a second ad
            // load until onDestroy clears it.
            if (!AppState.ready) {
                AppState.ready = true;
                AppUtils.getPrefs(this).setLoadAd(false);
                AudienceNetworkAds.initialize(this);
                InterstitialAd newAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
                this.interstitialAd = newAd;
                MainInterstitialListener interstitialAdListener = new MainInterstitialListener(this);
                newAd.loadAd(newAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build_2());
                // The full-screen ad loads alongside; MainAdLoadCallback keeps it in fullScreenAd.
                ShowableAd.load(this, this.adUnitId, new AdRequest(new AdRequest.Builder()), new MainAdLoadCallback(this));
            }
        }
        // The billing client is built on every launch, whatever the ad setting, and its connection
        // starts at once with a listener bound to this activity.
        com.android.billingclient.api.b_2 newClient = new com.android.billingclient.api.b_2(null, true, this, this);
        this.billingClient = newClient;
        newClient.d(new BillingConnectionListener(this));
        if (AppUtils.getPrefs(this).shouldShowAds()) {
            int smsCount = AppUtils.getPrefs(this).preferences.getInt("countSMS", 0);
            // With ads on and more than 40 stored SMS, TaskRunnable2 runs on the main thread after
            // 1.5 s and the early return leaves the splash visible; at exactly 40 the splash is
            // hidden at once.
            if (smsCount > 40) {
                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable2(this), 1500L);
                return;
            }
        }
        // If the layout has no viewSplash view, the lookup yields null and nothing is hidden.
        View s = findViewCached(R.id.viewSplash);
        if (s == null) {
            return;
        }
        s.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Only an activity that created an interstitial releases it and clears AppState.ready,
        // which lets a later onCreate load ads again.
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            AppState.ready = false;
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        ads.get(this);
        super.onResume();
        // Clearing stopped on every resume lets showInterstitialAd show fullScreenAd again.
        this.stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.stopped = true;
    }

    public View findViewCached(int i) {
        View e;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        // A cache miss falls back to the AppCompat delegate's findViewById, and only a non-null
        // result is stored.
        if (view == null && (e = getDelegate().findViewById(i)) != null) {
            map.put(Integer.valueOf(i), e);
            view = e;
        }
        return view;
    }

    /**
     * Requests details for the in-app product removead and hands the result to a
     * CallbackDispatcher bound to this activity; any exception while building or sending the
     * request shows a short Try again toast.
     */
    public final void queryRemoveAdProduct() {
        try {
            ArrayList arrayList = new ArrayList();
            arrayList.add("removead");
            ArrayList arrayList2 = new ArrayList(arrayList);
            com.android.billingclient.api.BillingClient billingClient = this.billingClient;
            if (billingClient == null) {
                return;
            }
            SkuRequest request = new SkuRequest();
            request.skuType = "inapp";
            request.skuList = arrayList2;
            billingClient.b(request, new CallbackDispatcher(this));
        } catch (Exception e) {
            Toast.makeText(this, "Try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the loader with the get_data string when a loaded interstitial may be shown, and
     * again when fullScreenAd is set, so load runs twice when both hold.
     */
    public final void showDataDialog() {
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            if (interstitialAd.isAdLoaded() && AppUtils.getPrefs(this).shouldShowAds()) {
                this.dataLoader.load(this, getString(R.string.get_data));
            }
        }
        if (this.fullScreenAd != null) {
            this.dataLoader.load(this, getString(R.string.get_data));
        }
    }

    /**
     * The interstitial shows only once loaded and while ads are allowed; fullScreenAd is checked
     * separately and is skipped while the activity is stopped, so a single call can show both ads.
     */
    public final void showInterstitialAd() {
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            if (interstitialAd.isAdLoaded() && AppUtils.getPrefs(this).shouldShowAds()) {
                InterstitialAd interstitialAd2 = this.interstitialAd;
                interstitialAd2.show();
            }
        }
        ShowableAd ad = this.fullScreenAd;
        if (ad != null && !this.stopped && ad != null) {
            ad.show(this);
        }
    }
}
