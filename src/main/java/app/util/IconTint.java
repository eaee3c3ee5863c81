/*
 * Tints an image view: SRC_IN paints the colour only where the image has pixels, keeping its
 * shape.
 */
package app.util;

import android.graphics.PorterDuff;
import android.widget.ImageView;

/**
 * Tints image views.
 */
public final class IconTint {
    private IconTint() {
    }

    public static void tint(ImageView imageView, int color) {
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
