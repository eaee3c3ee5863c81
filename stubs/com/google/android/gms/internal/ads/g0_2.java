// Stand-in for the Google Mobile Ads pinger: a(base, params) builds the ping URL,
// b(url, extra) records it instead of sending.
package com.google.android.gms.internal.ads;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class g0_2 {
    /** Values already reported. */
    public Set<String> g = new HashSet<>();
    /** SDK version. */
    public String f = "";
    /** Base URL. */
    public String b = "";
    public final List<Object> pinged = new ArrayList<>();

    public String a(String base, Map params) {
        Uri.Builder builder = Uri.parse(base).buildUpon();
        for (Object entry : params.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            builder.appendQueryParameter(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        return builder.build().toString();
    }

    public void b(Object url, Object extra) {
        pinged.add(url);
    }
}
