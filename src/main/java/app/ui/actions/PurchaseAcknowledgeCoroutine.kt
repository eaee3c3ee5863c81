/*
 * Sends a purchase acknowledgement through the fragment's billingClient and reports each early
 * stop to a CallbackDispatcher as an m_2 code. A missing token throws first. Then client.c(), an
 * empty token and client.k each end the call with their own code, and only after all three is the
 * request passed to client.h. With no billingClient nothing runs and no callback fires.
 */
package app.ui.actions

import android.text.TextUtils
import app.dispatch.CallbackDispatcher
import com.android.billingclient.api.b_2
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.IAPFragment
import app.billing.util.a_2
import g2.m_2
import app.billing.util.q_2
import app.billing.util.r_2

fun IAPFragment.PurchaseAcknowledgeCoroutine(purchase: a_2.a_3) {
    billingClient?.apply {
        val purchaseToken = purchase.a
            ?: throw IllegalArgumentException("Purchase token must be set")
        val params = a_2()
        params.a = purchaseToken
        val listener = CallbackDispatcher(this@PurchaseAcknowledgeCoroutine)
        val client = this as b_2
        if (!client.c()) {
            listener.showWelcomeAfterBilling(m_2.l)
            return
        }
        if (TextUtils.isEmpty(params.a)) {
            x5.a_2.f("BillingClient", "Please provide a valid purchase token.")
            listener.showWelcomeAfterBilling(m_2.i)
            return
        }
        if (!client.k) {
            listener.showWelcomeAfterBilling(m_2.b)
            return
        }

        val task =
            client.h(r_2(client, params, listener), 30000L, q_2(listener), client.e())
        // When client.h returns null, the listener still receives a result, taken from client.g().
        if (task == null) {
            listener.showWelcomeAfterBilling(client.g())
        }
    }
}
