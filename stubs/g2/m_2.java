// Stand-in for the Play Billing library's fixed results (obfuscated g2.m_2; the app also names it
// app.billing.util BillingErrorCodes / BillingResults). Only k is OK (code 0).
package g2;

import app.billing.util.BillingResult;

public final class m_2 {
    /** Feature not supported. */
    public static final BillingResult b = of(-2);
    /** Extra buy-intent params not supported. */
    public static final BillingResult g = of(-2);
    /** Offer tokens not supported. */
    public static final BillingResult h = of(-2);
    /** Invalid purchase token (developer error). */
    public static final BillingResult i = of(5);
    /** OK. */
    public static final BillingResult k = of(0);
    /** Service disconnected. */
    public static final BillingResult l = of(-1);
    /** Service timed out. */
    public static final BillingResult m = of(-3);
    /** Subscriptions not supported. */
    public static final BillingResult n = of(-2);
    /** Multi-item purchases not supported. */
    public static final BillingResult o = of(-2);
    /** The name SettingClickListener reads for l. */
    public static final BillingResult SERVICE_DISCONNECTED = l;

    private m_2() {
    }

    private static BillingResult of(int responseCode) {
        BillingResult result = new BillingResult();
        result.responseCode = responseCode;
        return result;
    }
}
