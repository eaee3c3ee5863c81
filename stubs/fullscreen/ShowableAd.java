// Stand-in for the Google Mobile Ads full-screen ad (the app names it fullscreen.ShowableAd and s4.a_2):
// no network and no real ad. load(..) answers the load callback on the main looper with a new ad, or
// with a load error when a test set failLoadForTest. show(..) reports shown, impression, then
// dismissed to the content callback, with no UI.
package fullscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ShowableAd {
    /** Test switch: loads answer a(j4.j_2) instead of b(ad). */
    public static boolean failLoadForTest;

    public final String adUnitId;
    private j4.i_2 contentCallback;
    public int showCount;

    public ShowableAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, j4.d_2 request, s4.b_2 loadCallback) {
        boolean fail = failLoadForTest;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                loadCallback.a(new j4.j_2(3, "No fill."));
            } else {
                loadCallback.b(new ShowableAd(adUnitId));
            }
        });
    }

    /** Sets the full-screen content callback. */
    public void b(j4.i_2 callback) {
        this.contentCallback = callback;
    }

    public void show(Activity activity) {
        showCount++;
        j4.i_2 callback = contentCallback;
        if (callback != null) {
            callback.e();
            callback.d();
            callback.b();
        }
    }
}
