// Stand-in for the Crashlytics executors holder.
package y7;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared single-thread executor on a daemon thread.
 */
public final class l0_2 {
    public static final ExecutorService a = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "crashlytics-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private l0_2() {
    }
}
