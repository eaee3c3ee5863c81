// Stand-in for the Google Mobile Ads debug-logging state holder.
package adsdk;

public final class DebugLoggingState {
    public static final Object lock = new Object();
    public static boolean updated;
    public static boolean enabled;

    private DebugLoggingState() {
    }
}
