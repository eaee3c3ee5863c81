// Stand-in for the Play Billing library's consume call: removes the owned purchase with the token and
// reports the result (OK, or 8 item-not-owned) with the token to the app's listener on the main looper.
package app.billing.util;

import com.android.billingclient.api.b_2;

import java.util.concurrent.Callable;

import app.dispatch.PurchaseResultListener;

public class ConsumePurchaseTask implements Callable<Object> {
    public final b_2 client;
    public final PurchaseConsumeParams params;
    public final PurchaseResultListener listener;

    public ConsumePurchaseTask(b_2 client, PurchaseConsumeParams params, PurchaseResultListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        BillingResult result;
        if (client.consume(params.purchaseToken)) {
            result = g2.m_2.k;
        } else {
            result = new BillingResult();
            result.responseCode = 8;
        }
        String token = params.purchaseToken;
        client.c.post(() -> listener.onConsumeFailed(result, token));
        return null;
    }
}
