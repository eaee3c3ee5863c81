// Stand-in for the Play Billing library's acknowledge call (obfuscated r_2): marks the owned purchase
// with the token acknowledged and reports the result to the app's listener on the main looper.
package app.billing.util;

import com.android.billingclient.api.b_2;

import java.util.concurrent.Callable;

import app.dispatch.CallbackDispatcher;

public class r_2 implements Callable<Object> {
    public final b_2 client;
    public final a_2 params;
    public final CallbackDispatcher listener;

    public r_2(b_2 client, a_2 params, CallbackDispatcher listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        BillingResult result = client.c() ? g2.m_2.k : g2.m_2.l;
        if (client.c()) {
            client.acknowledge(params.a);
        }
        client.c.post(() -> listener.showWelcomeAfterBilling(result));
        return null;
    }
}
