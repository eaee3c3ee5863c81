// Stand-in for the commons library's background-thread helper.
package com.simplemobiletools.commons.helpers;

import android.os.Looper;

import kotlin.jvm.functions.Function0;

public final class Threads {
    private Threads() {
    }

    /** Runs the job off the main thread: on a new thread when called on the main thread, else right here. */
    public static void ensureBackgroundThread(Function0<?> job) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(job::invoke).start();
        } else {
            job.invoke();
        }
    }
}
