// Stand-in for the Play Billing KTX extension acknowledgePurchase; it takes the carried params class
// app.billing.util.a_2 and marks the owned purchase with that token acknowledged.
package com.android.billingclient.api

import app.billing.util.BillingResult

suspend fun BillingClient.acknowledgePurchase(params: app.billing.util.a_2): BillingResult {
    val client = this as b_2
    if (!client.c()) {
        return g2.m_2.l
    }
    client.acknowledge(params.a)
    return g2.m_2.k
}
