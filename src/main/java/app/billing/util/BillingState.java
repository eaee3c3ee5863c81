/*
 * Mutable billing record: connection flags, retry counter starting at zero, tokens, fetched SKU
 * details.
 */
package app.billing.util;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public class BillingState {
    public boolean connected;
    public boolean initialized;
    public int retryCount = 0;
    public String skuType;
    public String purchaseToken,token;
    public ArrayList<SkuDetails> skuDetailsList;
}
