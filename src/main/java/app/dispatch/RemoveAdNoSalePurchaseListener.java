/*
 * A single shared listener for product-details queries. On a successful (0) response it scans
 * every returned product and stores the price of the one whose a() value is "removeadnosale";
 * otherwise AppState.versionB keeps its value.
 */
package app.dispatch;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import app.billing.util.BillingResult;
import app.billing.util.SkuDetailsResponseListener;
import app.core.AppState;

/**
 * Details of the "removeadnosale" product: its price becomes AppState.versionB, which the in-app purchase
 * screen shows in price_piap_fake.
 */
public final class RemoveAdNoSalePurchaseListener implements SkuDetailsResponseListener {
    public static final RemoveAdNoSalePurchaseListener INSTANCE = new RemoveAdNoSalePurchaseListener();

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // A failed query or a null list returns early, so a price stored earlier stays.
        if (billingResult.responseCode != 0 || skuDetailsList == null) {
            return;
        }
        for (SkuDetails details : skuDetailsList) {
            if ("removeadnosale".equals(details.a())) {
                AppState.versionB = details.getPrice();
            }
        }
    }
}
