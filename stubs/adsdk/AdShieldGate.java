// Stand-in for the Google Mobile Ads shield gate: enabled is decided once; ready opens when decided.
package adsdk;

import android.os.ConditionVariable;

public class AdShieldGate {
    public static final ConditionVariable ready = new ConditionVariable();
    public static Object shield;

    public Boolean enabled;
    public AdContext adContext;
}
