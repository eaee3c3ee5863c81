// Stand-in for the Google Mobile Ads flag configuration: adShieldEnabled answers the value a test set
// (IllegalStateException while unset); initialize records the context.
package adsdk;

import android.content.Context;

public final class AdConfig {
    public static final Flag adShieldEnabled = new Flag();
    public static Context initializedWith;

    private AdConfig() {
    }

    public static void initialize(Context context) {
        initializedWith = context;
    }

    public static class Flag {
        public Object value;

        public Object get() {
            if (value == null) {
                throw new IllegalStateException("Flags are not initialized.");
            }
            return value;
        }
    }
}
