// Stand-in for Firebase Analytics' consent storage types (obfuscated a_2).
package com.google.android.gms.measurement.internal;

public enum a_2 {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
