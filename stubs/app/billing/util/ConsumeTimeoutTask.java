// Stand-in for the Play Billing library's consume timeout runnable: reports the timed-out result.
package app.billing.util;

import app.dispatch.PurchaseResultListener;

public class ConsumeTimeoutTask implements Runnable {
    public final PurchaseResultListener listener;
    public final PurchaseConsumeParams params;

    public ConsumeTimeoutTask(PurchaseResultListener listener, PurchaseConsumeParams params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        listener.onConsumeFailed(g2.m_2.m, params.purchaseToken);
    }
}
