/*
 * Handles the home search button as a function value. With prefs isLoadAd and isPremium both set,
 * it calls showDataDialog and posts HomeDelayedAction with action 1 for 400 ms later; otherwise it
 * starts SearchActivity directly.
 */
package app.ui.actions

import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.sms.prefs
import com.velmelix.smsmessenger.iosmessages.messageiphone.MainActivity
import com.velmelix.smsmessenger.iosmessages.messageiphone.SearchActivity
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment

class HomeSearchClick(val fragment: HomeFragment) : () -> Unit {
    override operator fun invoke() {
        (fragment.activity as MainActivity).apply {
            if (fragment.requireContext().prefs.isLoadAd && fragment.requireContext().prefs.isPremium) {
                showDataDialog()
                Handler(Looper.getMainLooper()).postDelayed(
                    HomeDelayedAction(fragment, 1),
                    400L
                )
            } else
                fragment.startActivity(Intent(fragment.requireContext(), SearchActivity::class.java))

        }
    }
}
