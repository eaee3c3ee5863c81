package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the app's one SharedPreferences file; every key of the app lives in it.
 */
public class BasePreferences {
    public final SharedPreferences preferences;

    public BasePreferences(Context context) {
        this.preferences = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
    }
}
