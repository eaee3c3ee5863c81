// Stand-in for the Play Billing library's BillingClient (no registry serves it here). The client that
// build() returns is b_2: it connects at once, owns nothing unless a test's own call adds a purchase,
// and answers SKU queries with a price for every asked id.
package com.android.billingclient.api;

import android.content.Context;

import app.billing.util.SkuDetailsResponseListener;
import app.billing.util.SkuRequest;

public abstract class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract void startConnection(g2.b_2 listener);

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);

    /** Asks the details of the request's SKUs; the answer goes to the listener on the main looper. */
    public abstract void b(SkuRequest request, SkuDetailsResponseListener listener);

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchases = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new b_2(context, pendingPurchases, listener);
        }
    }
}
