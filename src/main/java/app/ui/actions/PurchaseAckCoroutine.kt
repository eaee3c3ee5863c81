package app.ui.actions

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.IAPFragment
import db.d0_2
import app.billing.util.a_2
import kotlinx.coroutines.withContext

/**
 * Runs the acknowledgement on d0_2.b, suspending the caller until it returns.
 */
suspend fun IAPFragment.PurchaseAckCoroutine(purchase: a_2.a_3) = withContext(d0_2.b) {
    PurchaseAcknowledgeCoroutine(purchase)
}
