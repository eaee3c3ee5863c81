package app.ui.actions;

import q4.v_2;

public final class BillingSetupListener implements g2.b_2 {
    @Override
    public void a(g2.d_2 billingResult) {
        v_2.g(billingResult, "billingResult");
    }

    @Override
    public void b() {
    }
}
