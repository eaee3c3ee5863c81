package app.util;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.core.AppPreferences;
import app.sms.AppUtils;

/**
 * Fragment preference helpers.
 */
public final class ComparatorUtils {
    private ComparatorUtils() {
    }

    /** The preferences of the fragment's context; null while the fragment is detached. */
    public static AppPreferences getPreferences(Fragment fragment) {
        Context context = fragment.getContext();
        return context == null ? null : AppUtils.getPrefs(context);
    }
}
