// Stand-in for the Play Billing library's ConsumeParams: holds the purchase token.
package app.billing.util;

public class PurchaseConsumeParams {
    public String purchaseToken;
}
