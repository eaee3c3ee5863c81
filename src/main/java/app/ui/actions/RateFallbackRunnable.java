package app.ui.actions;

/**
 * Posted by RateAppAction two seconds after a rating below five, when the activity has already
 * finished; nothing is left to update then, so it does nothing.
 */
public final class RateFallbackRunnable implements Runnable {
    public static final RateFallbackRunnable INSTANCE = new RateFallbackRunnable();

    private RateFallbackRunnable() {
    }

    @Override
    public void run() {
    }
}
