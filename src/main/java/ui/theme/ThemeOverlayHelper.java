package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Wraps a context in the theme overlay given by its materialThemeOverlay attribute, if there is one.
 */
public class ThemeOverlayHelper {
    /**
     * Order matters: index 0 is android:theme and index 1 is the app's theme attribute, read back
     * by position below.
     */
    public static final int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = new int[]{R.attr.materialThemeOverlay};

    public static Context wrapWithThemeOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        // A result of 0 means the attributes name no overlay.
        final int materialThemeOverlay = a.getResourceId(0, 0);
        a.recycle();

        // If the Material theme attribute overlay is already set, we don't want to wrap once more.
        boolean alreadyWrapped = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == materialThemeOverlay;
        if (materialThemeOverlay == 0 || alreadyWrapped) {
            return context;
        }

        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, materialThemeOverlay);

        // Re-read from the same attrs so the view's own theme can be layered onto the overlay
        // wrapper.
        a = context.obtainStyledAttributes(attrs, themeAttrs);

        final int theme = a.getResourceId(0, 0);
        final int fallbackTheme = a.getResourceId(1, 0);
        a.recycle();

        // android:theme wins when both are set.
        final int finalTheme = theme != 0 ? theme : fallbackTheme;
        if (finalTheme != 0) {
            // force=true lets the view's own theme override values the overlay set.
            contextThemeWrapper.getTheme().applyStyle(finalTheme, true);
        }

        return contextThemeWrapper;
    }
}
