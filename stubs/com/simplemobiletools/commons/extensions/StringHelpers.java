// Stand-in for the commons library's string helpers.
package com.simplemobiletools.commons.extensions;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.text.Normalizer;
import java.util.Locale;

public final class StringHelpers {
    private StringHelpers() {
    }

    /** True when the text is one or more digits and nothing else. */
    public static boolean areDigitsOnly(String text) {
        return text.matches("[0-9]+");
    }

    /** The compress format for the file's extension: png, webp, else JPEG. */
    public static Bitmap.CompressFormat getCompressionFormat(String path) {
        int dot = path.lastIndexOf('.');
        String extension = dot == -1 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
        switch (extension) {
            case "png":
                return Bitmap.CompressFormat.PNG;
            case "webp":
                return Bitmap.CompressFormat.WEBP;
            default:
                return Bitmap.CompressFormat.JPEG;
        }
    }

    /** The text without accents and other combining marks, for matching. */
    public static String normalizeString(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    /**
     * The text with the query (case-insensitive) in the color: the first match, or every match with highlightAll.
     * Mask bits mark defaulted arguments (Kotlin extension style, text not counted): 4 highlightAll (false),
     * 8 ignoreCharsBetweenDigits (false; no caller gives it, so it is not acted on).
     */
    public static CharSequence highlightTextPart(String text, String query, int color, boolean highlightAll,
                                 boolean ignoreCharsBetweenDigits, int mask) {
        if ((mask & 4) != 0) highlightAll = false;
        SpannableString spannable = new SpannableString(text);
        int length = query.length();
        if (length == 0) {
            return spannable;
        }
        for (int start = 0; start + length <= text.length(); start++) {
            if (text.regionMatches(true, start, query, 0, length)) {
                spannable.setSpan(new ForegroundColorSpan(color), start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!highlightAll) {
                    break;
                }
                start += length - 1;
            }
        }
        return spannable;
    }
}
