// Stand-in for the Crashlytics logger.
package v7;

import android.util.Log;

/**
 * b logs at debug, e at warning.
 */
public class d_2 {
    public static final d_2 a = new d_2();

    public void b(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void e(String message) {
        Log.w("FirebaseCrashlytics", message);
    }
}
