// Stand-in for the Play Billing library's PurchasesUpdatedListener; it takes the app's own BillingResult.
package com.android.billingclient.api;

import java.util.List;

import app.billing.util.BillingResult;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
