// Stand-in for the Google Mobile Ads video overlay: c(event, params) records the events.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class u1_2 {
    public static int H;

    public final List<String> events = new ArrayList<>();

    public void c(String event, String[] params) {
        events.add(event);
    }
}
