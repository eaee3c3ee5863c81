// Stand-in for the Google Mobile Ads full-screen ad: no network and no real ad. load(..) answers the load callback on the main looper with a new ad, or
// with a load error when a test set failLoadForTest. show(..) reports shown, impression, then
// dismissed to the content callback, with no UI.
package fullscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class ShowableAd {
    /** Test switch: loads answer onAdFailedToLoad(..) instead of onAdLoaded(ad). */
    public static boolean failLoadForTest;

    public final String adUnitId;
    private FullScreenContentCallback contentCallback;
    public int showCount;

    public ShowableAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback loadCallback) {
        boolean fail = failLoadForTest;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            } else {
                loadCallback.onAdLoaded(new ShowableAd(adUnitId));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.contentCallback = callback;
    }

    public void show(Activity activity) {
        showCount++;
        FullScreenContentCallback callback = contentCallback;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
