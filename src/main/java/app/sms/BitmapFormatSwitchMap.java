package app.sms;

import android.graphics.Bitmap;

public final class BitmapFormatSwitchMap {
    public static final int[] $SwitchMap$android$graphics$Bitmap$CompressFormat;

    // Maps each compress format ordinal to its switch case index.
    static {
        // Formats not listed keep the value 0, so they match no case in a switch.
        int[] mapping = new int[Bitmap.CompressFormat.values().length];
        mapping[Bitmap.CompressFormat.PNG.ordinal()] = 1;
        mapping[Bitmap.CompressFormat.WEBP.ordinal()] = 2;
        $SwitchMap$android$graphics$Bitmap$CompressFormat = mapping;
    }
}
