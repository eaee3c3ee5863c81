// Stand-in for the Google Mobile Ads mediation ad configuration base: keeps
// the ten values its subclasses c_2 and e_2 pass.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class a_2 {
    public final Context context;
    public final String id;
    public final Bundle serverParameters;
    public final Bundle networkExtras;
    public final boolean flag;
    public final Location location;
    public final int first;
    public final int second;
    public final String text1;
    public final String text2;

    public a_2(Context context, String id, Bundle serverParameters, Bundle networkExtras, boolean flag, Location location, int first, int second, String text1, String text2) {
        this.context = context;
        this.id = id;
        this.serverParameters = serverParameters;
        this.networkExtras = networkExtras;
        this.flag = flag;
        this.location = location;
        this.first = first;
        this.second = second;
        this.text1 = text1;
        this.text2 = text2;
    }
}
