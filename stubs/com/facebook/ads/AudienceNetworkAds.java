// Stand-in for Facebook Audience Network's AudienceNetworkAds: initialize only records that it ran.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    public static int initializeCount;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        initializeCount++;
    }
}
