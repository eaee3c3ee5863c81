// Stand-in for the Google Mobile Ads measurement bridge: n(method, context) answers the
// app instance id a test set for "getAppInstanceId", null otherwise.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class i1_2 {
    public String appInstanceId;

    public Object n(String method, Context context) {
        return "getAppInstanceId".equals(method) ? appInstanceId : null;
    }
}
