// Stand-in for the Google Mobile Ads broadcast-receiver registry, used as a lock: b maps
// each registered BroadcastReceiver to its IntentFilter (a raw Map, as the caller reads it).
package com.google.android.gms.ads.internal.util;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    public final Map b = new HashMap();
}
