// Stand-in for the Play Billing library's service connection: links a client to its state listener.
// TaskRunner's disconnect case clears the client's state/service (so it is no longer ready) and then
// notifyResult tells the listener.
package app.billing.util;

import com.android.billingclient.api.b_2;

public class BillingConnection {
    public final b_2 client;
    public final g2.b_2 listener;

    public BillingConnection(b_2 client, g2.b_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    public void notifyResult(BillingResult result) {
        if (listener != null) {
            listener.a(result);
        }
    }
}
