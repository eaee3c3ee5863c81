package app.util;

import android.view.View;

import java.util.concurrent.Executor;

/**
 * View visibility helpers.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /** VISIBLE when the condition holds, GONE otherwise. */
    public static void setVisibleIf(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the view and fades it in from transparent. */
    public static void fadeIn(View view, Executor executor) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(300L).start();
    }
}
