/*
 * Implements the g2.b_2 callback with empty bodies; method a only rejects a null billingResult.
 */
package app.ui.actions;

import kotlin.jvm.internal.Intrinsics;

public final class BillingSetupListener implements g2.b_2 {
    @Override
    public void a(app.billing.util.BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
    }

    @Override
    public void b() {
    }
}
