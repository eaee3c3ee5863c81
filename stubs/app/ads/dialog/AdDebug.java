// Stand-in for the Google Mobile Ads debug logger: logs and keeps the lines; enabled when a test says.
package app.ads.dialog;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class AdDebug {
    public static boolean enabled;
    public static final List<String> lines = new ArrayList<>();

    private AdDebug() {
    }

    public static void log(String message) {
        lines.add(message);
        Log.d("Ads", message);
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
