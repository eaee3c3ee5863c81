// Stand-in for the Google Mobile Ads error reporter: records the reported errors.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class c1_2 {
    public static final List<String> reported = new ArrayList<>();

    public final Object e;
    public final Object f;

    private c1_2(Object e, Object f) {
        this.e = e;
        this.f = f;
    }

    public static c1_2 c(Object e, Object f) {
        return new c1_2(e, f);
    }

    public void a(Throwable error, String where) {
        reported.add(where + ": " + error);
    }
}
