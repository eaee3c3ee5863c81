// Stand-in for the Google Mobile Ads event reporter: records name/value pairs.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class j0_2 {
    public final List<String> reported = new ArrayList<>();

    public void b(String name, String value) {
        reported.add(name + "=" + value);
    }
}
