/*
 * Subclass of a_2 that adds no state or methods of its own; its constructor takes eleven arguments
 * and passes ten of them to a_2, in their given order.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

import adtypes.AdFormat;

@ParametersAreNonnullByDefault
public class c_2 extends a_2 {
    /**
     * a_2 receives the arguments by position, so the order matters: location first, then the two
     * ints, then the two strings.
     */
    public c_2(Context context, String placement, Bundle s2sBundle, Bundle custEventBundle, boolean concurrentAdLoad, Location location, int gender, int tagForChildDirectedTreatment, String exclusions, AdFormat adRequest, String additionalExtras) {
        super(context, placement, s2sBundle, custEventBundle, concurrentAdLoad, location, gender, tagForChildDirectedTreatment, exclusions, additionalExtras);
    }
}
