/*
 * Callback receiving a billing result together with the list of fetched SKU details.
 */
package app.billing.util;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface SkuDetailsResponseListener {
    public void onSkuDetailsResponse (BillingResult billingResult,
            List<SkuDetails> skuDetailsList);
}
