// Stand-in for a Play services API task: counts f() calls.
package com.google.android.gms.common.api.internal;

public class d_2 {
    public int fCount;

    public void f() {
        fCount++;
    }
}
