// Stand-in for y9.b_2 (obfuscated commons library: background-thread helper).
package y9;

import android.os.Looper;

import kotlin.jvm.functions.Function0;

public final class b_2 {
    private b_2() {
    }

    /** Runs the job off the main thread: on a new thread when called on the main thread, else right here. */
    public static void a(Function0<?> job) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(job::invoke).start();
        } else {
            job.invoke();
        }
    }
}
