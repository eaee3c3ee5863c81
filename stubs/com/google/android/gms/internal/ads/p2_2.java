// Stand-in for a Google Mobile Ads web view: Y(task) records the task it was given.
package com.google.android.gms.internal.ads;

public class p2_2 {
    public F lastTask;

    public void Y(F task) {
        lastTask = task;
    }

    public interface F {
        void run(Object result);
    }
}
