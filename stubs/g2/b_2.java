// Stand-in for the Play Billing library's BillingClientStateListener (obfuscated g2.b_2).
package g2;

import app.billing.util.BillingResult;

public interface b_2 {
    /** Setup finished with this result. */
    void a(BillingResult billingResult);

    /** The service disconnected. */
    void b();
}
