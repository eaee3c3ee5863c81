package app.ext;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Drawable helpers.
 */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    /** Tints the drawable with the color. */
    public static Drawable applyColorFilter(Drawable drawable, int color) {
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}
