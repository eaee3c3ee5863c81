package helpers;

import android.os.Build;

import app.dispatch.TaskRunnable2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import kotlin.jvm.functions.Function0;

/**
 * Runs work off the calling thread, and answers the SDK level checks the callers make.
 */
public final class BackgroundExecutor {
    /** Number of tasks handed to {@link #execute} so far. */
    public static int counter;

    private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "background-executor");
            thread.setDaemon(true);
            return thread;
        }
    });

    private BackgroundExecutor() {
    }

    /** Runs the callback on a background thread, never on the calling one. */
    public static void execute(Function0<?> callback) {
        counter++;
        executor.execute(new TaskRunnable2(callback));
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    public static boolean isNougatPlus() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isOreoPlus() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
