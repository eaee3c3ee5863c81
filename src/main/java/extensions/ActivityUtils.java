package extensions;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;

/**
 * Dialog helpers for activities.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /**
     * Shows the built dialog with the view. Bits of mask mark defaulted arguments: 4 titleId (none), 8 title (none),
     * 16 cancelable (true), 32 callback (none). The callback runs once the dialog shows.
     */
    public static void setupDialog(Activity activity, View view, AlertDialog dialog, int titleId, String title,
                                   boolean cancelable, Function0<?> callback, int mask) {
        if ((mask & 4) != 0) {
            titleId = 0;
        }
        if ((mask & 8) != 0) {
            title = null;
        }
        if ((mask & 16) != 0) {
            cancelable = true;
        }
        if ((mask & 32) != 0) {
            callback = null;
        }
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        dialog.setView(view);
        if (titleId != 0) {
            dialog.setTitle(titleId);
        } else if (title != null && !title.isEmpty()) {
            dialog.setTitle(title);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        if (callback != null) {
            callback.invoke();
        }
    }
}
