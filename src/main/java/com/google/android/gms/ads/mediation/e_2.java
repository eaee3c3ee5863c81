/*
 * Subclass of a_2 that adds no state or methods of its own; its constructor takes eleven arguments
 * and passes the first ten to a_2, in their given order.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

import adparams.AdRequestParams;

@ParametersAreNonnullByDefault
public class e_2 extends a_2 {
    public e_2(Context context2, String id, Bundle serverParams, Bundle networkExtras, boolean multiplePlacementRequest, Location location, int childRestrictedConfig, int underAgeOfConsent, String material, String slotName, AdRequestParams adRequestConfiguration) {
        super(context2, id, serverParams, networkExtras, multiplePlacementRequest, location, childRestrictedConfig, underAgeOfConsent, material, slotName);
    }
}
