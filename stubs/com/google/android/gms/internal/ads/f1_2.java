// Stand-in for the Google Mobile Ads request info: a holder.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public class f1_2 {
    public final Bundle bundle;
    public final Object info;
    public final Object details;
    public final Object label;
    public final Object extras;
    public final Object metadata;
    public final String value;
    public final Object tag;
    public final Object x;
    public final Object y;

    public f1_2(Bundle bundle, Object info, Object details, Object label, Object extras, Object metadata, String value, Object tag, Object x, Object y) {
        this.bundle = bundle;
        this.info = info;
        this.details = details;
        this.label = label;
        this.extras = extras;
        this.metadata = metadata;
        this.value = value;
        this.tag = tag;
        this.x = x;
        this.y = y;
    }
}
