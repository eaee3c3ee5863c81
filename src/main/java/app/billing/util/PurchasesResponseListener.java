/*
 * Callback receiving a billing result together with its list of purchases.
 */
package app.billing.util;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesResponseListener {

    void onPurchasesResponse(BillingResult billingResult,
            List<Purchase> purchases);
}
