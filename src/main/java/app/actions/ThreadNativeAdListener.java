/*
 * Drives the native ad area of a ThreadActivity. When the activity's current NativeBannerAd loads,
 * it hides the loading frame and has the activity populate the ad. When loading fails, it either
 * hides the adsnative2 container or falls back to a banner AdView stored on the activity. The
 * banner's own listener then replaces the container's contents with the banner on success, or
 * hides the container on failure. The activity's nativeBannerAd and adView fields are shared state
 * that this class reads and writes.
 */
package app.actions;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;

import app.sms.ViewUtilsKt;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadNativeAdListener implements NativeAdListener {
    public final ThreadActivity activity;

    public ThreadNativeAdListener(ThreadActivity threadActivity) {
        this.activity = threadActivity;
    }

    /**
     * Clicks, logged impressions and media downloads are only null-checked here; they change no
     * state.
     */
    @Override
    public void onAdClicked(Ad ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        NativeBannerAd nativeBannerAd = this.activity.nativeBannerAd;
        // Only the ad the activity currently holds is handled; a callback for any other ad, or one
        // arriving while the field is null, is ignored.
        if (nativeBannerAd != null && nativeBannerAd == ad) {
            // The loading placeholder is hidden before the ad is populated, so it is gone even if
            // population throws.
            FrameLayout frameLayout = (FrameLayout) this.activity.findViewCached(R.id.loadingad);
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
            try {
                ThreadActivity threadActivity = this.activity;
                NativeBannerAd nativeBannerAd2 = threadActivity.nativeBannerAd;
                Intrinsics.checkNotNull(nativeBannerAd2);
                threadActivity.populateNativeAd(nativeBannerAd2);
            } catch (Exception unused) {
                ThreadActivity threadActivity2 = this.activity;
                NativeBannerAd nativeBannerAd3 = threadActivity2.nativeBannerAd;
                Intrinsics.checkNotNull(nativeBannerAd3);
                threadActivity2.populateNativeAd(nativeBannerAd3);
            }
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(adError, "adError");
        RelativeLayout relativeLayout = (RelativeLayout) this.activity.findViewCached(R.id.adsnative2);
        // showBanner starts true and is cleared when the container is missing or the network check
        // on that container fails.
        boolean showBanner = true;
        if (relativeLayout == null || !ViewUtilsKt.isNetworkConnected(relativeLayout)) {
            showBanner = false;
        }
        if (!showBanner) {
            View view = (RelativeLayout) this.activity.findViewCached(R.id.adsnative2);
            if (view != null) {
                // With no container or no network, the ad area is hidden.
                view.setVisibility(View.GONE);
            }
            return;
        }
        // The native ad failed, so fall back to a banner ad in the same container.
        MobileAds.initialize(this.activity, EmptyResultCallback.INSTANCE);
        ThreadActivity threadActivity = this.activity;
        // Each error builds a fresh AdView and replaces the activity's adView with it, so the
        // steps below work on the new one.
        threadActivity.adView = new AdView(threadActivity);
        BaseAdView adView = this.activity.adView;
        Intrinsics.checkNotNull(adView);
        // The ad size and the ad unit id are set before loadAd, as the Mobile Ads SDK requires.
        adView.setAdSize(AdSize.BANNER);
        BaseAdView adView2 = this.activity.adView;
        Intrinsics.checkNotNull(adView2);
        adView2.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest.Builder builder = new AdRequest.Builder();
        // The request comes from a builder with nothing set on it, so it carries no extra options.
        AdRequest adRequest = new AdRequest(builder);
        BaseAdView adView3 = this.activity.adView;
        Intrinsics.checkNotNull(adView3);
        adView3.loadAd(adRequest);
        BaseAdView adView4 = this.activity.adView;
        Intrinsics.checkNotNull(adView4);
        final ThreadActivity threadActivity2 = this.activity;
        // The listener is attached after loadAd has been started, and it reaches the activity
        // through threadActivity2.
        adView4.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Only the container is hidden here; the failed AdView stays in the activity's
                // adView field.
                Intrinsics.checkNotNullParameter(loadAdError, "adError");
                RelativeLayout relativeLayout = (RelativeLayout) threadActivity2.findViewCached(R.id.adsnative2);
                if (relativeLayout != null) {
                    // The banner also failed, so the container is passed to ViewUtils.hide.
                    ViewUtils.hide(relativeLayout);
                }
            }

            @Override
            public void onAdLoaded() {
                FrameLayout frameLayout = (FrameLayout) threadActivity2.findViewCached(R.id.loadingad);
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.GONE);
                }
                RelativeLayout relativeLayout = (RelativeLayout) threadActivity2.findViewCached(R.id.adsnative2);
                if (relativeLayout != null) {
                    relativeLayout.removeAllViews();
                }
                RelativeLayout relativeLayout2 = (RelativeLayout) threadActivity2.findViewCached(R.id.adsnative2);
                if (relativeLayout2 != null) {
                    // adView is read again at this point, so it is whichever AdView the activity
                    // holds when the load finishes.
                    relativeLayout2.addView(threadActivity2.adView);
                }
            }
        });
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
    }
}
