/*
 * Handles the home menu button as a function value. With prefs isLoadAd and isPremium both set, it
 * calls showDataDialog and posts HomeFragmentTask with action 3 for 400 ms later, which goes on to
 * HomeDelayedAction. Otherwise it navigates straight to settings.
 */
package app.ui.actions

import android.os.Handler
import android.os.Looper
import androidx.navigation.fragment.findNavController
import app.sms.prefs
import com.velmelix.smsmessenger.iosmessages.messageiphone.MainActivity
import com.velmelix.smsmessenger.iosmessages.messageiphone.R
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment

class HomeMenuClick(val fragment: HomeFragment) : () -> Unit {
    override operator fun invoke() {
        (fragment.activity as MainActivity).apply {
            if (fragment.requireContext().prefs.isLoadAd && fragment.requireContext().prefs.isPremium) {
                showDataDialog()
                Handler(Looper.getMainLooper()).postDelayed(
                    HomeFragmentTask(
                        fragment,
                        3
                    ), 400L
                )
            } else {
                val navController = fragment.findNavController()
                val destination = navController.currentDestination
                // The homeFragment check makes a second tap after navigation do nothing, instead
                // of navigating with an action the settings destination does not have.
                if (destination != null && destination.id == R.id.homeFragment) {
                    navController.navigate(R.id.action_homeFragment_to_settingFragment)
                }
            }
        }
    }
}
