/*
 * Callback type whose one method, i, is handed an AdLoadStatus.
 */
package com.google.android.gms.ads.mediation;

import javax.annotation.ParametersAreNonnullByDefault;

import adtypes.AdLoadStatus;

@ParametersAreNonnullByDefault
public interface b_2<MediationAdT, MediationAdCallbackT> {
    void i(AdLoadStatus status);
}
