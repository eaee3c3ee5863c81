// Stand-in for Firebase Analytics' consent storage types.
package com.google.android.gms.measurement.internal;

public enum a_2 {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
