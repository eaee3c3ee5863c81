package app.ui.actions

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.IAPFragment
import kotlinx.coroutines.Dispatchers
import app.billing.util.a_2
import kotlinx.coroutines.withContext

/**
 * Runs the acknowledgement on Dispatchers.IO, suspending the caller until it returns.
 */
suspend fun IAPFragment.PurchaseAckCoroutine(purchase: a_2.a_3) = withContext(Dispatchers.IO) {
    PurchaseAcknowledgeCoroutine(purchase)
}
