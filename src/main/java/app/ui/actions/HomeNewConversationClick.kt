/*
 * Handles the home new-conversation button as a function value. With prefs isLoadAd and isPremium
 * both set, it calls showDataDialog, and 400 ms later HomeFragmentTask action 2 opens
 * NewConversationActivity and calls showInterstitialAd. Otherwise the activity starts at once,
 * with no interstitial call.
 */
package app.ui.actions

import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.sms.prefs
import com.velmelix.smsmessenger.iosmessages.messageiphone.MainActivity
import com.velmelix.smsmessenger.iosmessages.messageiphone.NewConversationActivity
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment

class HomeNewConversationClick(val fragment: HomeFragment) : () -> Unit {
    override operator fun invoke() {
        (fragment.activity as MainActivity).apply {
            // Both flags must be true. If either is false, the else branch runs.
            if (fragment.requireContext().prefs.isLoadAd && fragment.requireContext().prefs.isPremium) {
                showDataDialog()
                Handler(Looper.getMainLooper()).postDelayed(
                    HomeFragmentTask(fragment, 2),
                    400L
                )
            } else {
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        NewConversationActivity::class.java
                    )
                )
            }
        }
    }
}
