package app.dispatch;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import app.billing.util.BillingResult;
import app.billing.util.SkuDetailsResponseListener;
import app.core.AppState;

/**
 * Details of the "removead" product: its price becomes AppState.versionA, which the in-app purchase
 * screen shows in price_piap.
 */
public final class RemoveAdPurchaseListener implements SkuDetailsResponseListener {
    public static final RemoveAdPurchaseListener INSTANCE = new RemoveAdPurchaseListener();

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.responseCode != 0 || skuDetailsList == null) {
            return;
        }
        for (SkuDetails details : skuDetailsList) {
            if ("removead".equals(details.a())) {
                AppState.versionA = details.getPrice();
            }
        }
    }
}
