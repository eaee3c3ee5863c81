// Stand-in for the Google Mobile Ads MobileAds initialiser (obfuscated f.e_2): no network; it answers
// the listener with an initialisation status on the main looper.
package f;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class e_2 {
    public static int initializeCount;

    private e_2() {
    }

    public static void c(Context context, n4.c_2 listener) {
        initializeCount++;
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new n4.b_2()));
    }
}
