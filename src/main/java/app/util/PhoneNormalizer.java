package app.util;

import android.telephony.PhoneNumberUtils;

/**
 * Phone number text for display.
 */
public final class PhoneNormalizer {
    private PhoneNormalizer() {
    }

    /** The number with its formatting stripped: digits, and a leading '+'. */
    public static String normalizePhoneNumber(String number) {
        if (number == null) {
            return "";
        }
        String normalized = PhoneNumberUtils.normalizeNumber(number);
        return normalized == null ? number : normalized;
    }
}
