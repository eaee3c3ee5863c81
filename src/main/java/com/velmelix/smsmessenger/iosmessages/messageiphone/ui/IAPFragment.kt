/*
 * Shows a purchase screen and handles the results that come back from Google Play Billing. When
 * the view is created, it builds a BillingClient with this fragment as the purchase listener,
 * starts the connection, fills two price labels from AppState and wires up the buy button. The
 * button hands off to the hosting MainActivity only when a network is available. Purchase updates
 * arrive in onPurchasesUpdated, which acknowledges completed purchases on a background coroutine.
 */
package com.velmelix.smsmessenger.iosmessages.messageiphone.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.core.AppState
import app.sms.AppUtils
import app.sms.isNetworkConnected
import app.sms.setPressScaleClickListener
import app.ui.actions.BillingSetupListener
import app.billing.util.a_2 as AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import app.billing.util.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.acknowledgePurchase
import com.velmelix.smsmessenger.iosmessages.messageiphone.MainActivity
import com.velmelix.smsmessenger.iosmessages.messageiphone.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IAPFragment : Fragment(), PurchasesUpdatedListener {

    /**
     * Stays null until onViewCreated runs, which is why onPurchasesUpdated reaches it through a
     * safe call.
     */
    var billingClient: BillingClient? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_i_a_p, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new client is built each time the view is created, and pending purchases are enabled
        // before build().
        billingClient = BillingClient.newBuilder(requireContext()).setListener(this).enablePendingPurchases().build()

        // The setup result goes to BillingSetupListener, not to this fragment, and the buy button
        // does not wait for the connection.
        billingClient!!.startConnection(BillingSetupListener())

        val tvPrice = view.findViewById<TextView>(R.id.price_piap)
        tvPrice?.text = AppState.versionA

        val tvPriceFake = view.findViewById<TextView>(R.id.price_piap_fake)
        tvPriceFake?.text = AppState.versionB

        val btnBuy = view.findViewById<android.widget.Button>(R.id.btn_buy)
        btnBuy?.setPressScaleClickListener(1000L) {
            try {
                val btnBuy1 = view.findViewById<android.widget.Button>(R.id.btn_buy)

                // A missing button or no network connection shows the "No internet" toast instead.
                if (btnBuy1 != null && btnBuy1.isNetworkConnected()) {
                    // Có mạng → mở Billing
                    (activity as MainActivity).queryRemoveAdProduct()
                } else {
                    // Không có mạng
                    Toast.makeText(context, "No internet", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // Any exception shows this toast, including a failed cast when the host activity
                // is not MainActivity.
                Toast.makeText(context, "Try agian", Toast.LENGTH_SHORT).show()
            }


        }
    }

    /**
     * Response codes other than the two handled below are ignored.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                purchases?.forEach { purchase ->
                    val isPurchased = purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                    // Pending purchases and ones already acknowledged are skipped; Google Play
                    // refunds purchases that stay unacknowledged for three days.
                    if (isPurchased && !purchase.isAcknowledged) {
                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                        // acknowledgePurchase is a suspend function, so it runs in a new IO scope
                        // that is not tied to the fragment's lifecycle, and its result is not
                        // checked.
                        CoroutineScope(Dispatchers.IO).launch {
                            billingClient?.acknowledgePurchase(acknowledgePurchaseParams.build())
                        }
                    }
                }
            }
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                AppUtils.getPrefs(requireContext()).setPremium(false)
            }
        }
    }

}
