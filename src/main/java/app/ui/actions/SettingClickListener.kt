/*
 * Serves as the click listener for several controls on the settings screen, each instance told by
 * its action value which step to run. Values 0, 1 and 2 store darkMode as 0, 2 and 1 and then call
 * showResetToast on the fragment. Value 3 ends by opening a web page through AppUtils.openUrl. Any
 * other value navigates from settings to the thanks screen.
 */
package app.ui.actions

import android.view.View
import android.widget.RadioButton
import androidx.navigation.fragment.NavHostFragment
import g2.m_2 as BillingErrorCodes
import app.billing.util.ConsumePurchaseTask
import app.billing.util.ConsumeTimeoutTask
import app.billing.util.PurchaseConsumeParams
import app.dispatch.PurchaseResultListener
import app.ext.prefsOrNull
import app.sms.AppUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.b_2 as BillingClientImpl
import com.velmelix.smsmessenger.iosmessages.messageiphone.MainActivity
import com.velmelix.smsmessenger.iosmessages.messageiphone.R
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.SettingFragment

class SettingClickListener(val fragment: SettingFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The action is fixed per instance, so the clicked view v is never consulted.
        when (action) {
            0 -> {
                // When the fragment has no view, ticking the radio is skipped, but the preference
                // below is still written.
                val binding: RadioButton? = fragment.view?.findViewById(R.id.dark_on)
                binding?.isChecked = true
                // prefsOrNull!! throws NullPointerException when it yields null, so nothing is
                // stored and no toast is shown in that case.
                val prefs = fragment.prefsOrNull!!
                prefs.darkMode = 0

                fragment.showResetToast()
            }
            1 -> {
                // The stored number does not follow the action number: action 1 ticks auto_on and
                // stores 2, while action 2 stores 1.
                val binding: RadioButton? = fragment.view?.findViewById(R.id.auto_on)
                binding?.isChecked = true
                val prefs = fragment.prefsOrNull!!
                prefs.darkMode = 2

                fragment.showResetToast()
            }
            2 -> {
                val prefs = fragment.prefsOrNull!!
                // Action 2 writes darkMode 1 without ticking any radio button here.
                prefs.darkMode = 1

                fragment.showResetToast()
            }
            3 -> {
                // Consumes every owned in-app purchase; only reached when the product id is the test one
                if ("removead" == "android.test.purchased") {
                    val mainActivity = fragment.activity as MainActivity
                    try {
                        val purchasesResult =
                            mainActivity.billingClient!!.queryPurchases(BillingClient.SkuType.INAPP)
                        val purchases = purchasesResult.purchasesList
                        if (purchases != null && purchases.isNotEmpty()) {
                            for (purchase in purchases) {
                                val purchaseToken = purchase.purchaseToken
                                requireNotNull(purchaseToken) { "Purchase token must be set" }
                                val consumeParams = PurchaseConsumeParams()
                                consumeParams.purchaseToken = purchaseToken
                                val billingResult = mainActivity.billingClient!! as BillingClientImpl
                                val responseListener = PurchaseResultListener(mainActivity)
                                if (!billingResult.isReady) {
                                    responseListener.onConsumeFailed(
                                        BillingErrorCodes.SERVICE_DISCONNECTED,
                                        consumeParams.purchaseToken
                                    )
                                    continue
                                }
                                val future = billingResult.h(
                                    ConsumePurchaseTask(
                                        billingResult,
                                        consumeParams,
                                        responseListener
                                    ),
                                    30000L,
                                    ConsumeTimeoutTask(
                                        responseListener,
                                        consumeParams
                                    ),
                                    billingResult.e()
                                )
                                if (future == null) {
                                    responseListener.onConsumeFailed(
                                        billingResult.g(),
                                        consumeParams.purchaseToken
                                    )
                                }
                            }
                        }
                    } catch (ignored: Exception) {
                    }

                }

                // Runs after the if block whether or not that block executes, so action 3 opens
                // the page either way.
                AppUtils.openUrl(
                    fragment.requireContext(),
                    "https://policy.example/view"
                )
            }
            else ->
                if (NavHostFragment.findNavController(fragment).currentDestination!!.id == R.id.settingFragment) {
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_settingFragment_to_thanksFragment)
                }
        }
    }
}
