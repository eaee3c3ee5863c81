/*
 * Runs one of four deferred home-screen steps, chosen by an integer code given at construction,
 * and is meant to be posted to a Handler. Code 0 continues the back-press ad sequence, 1 opens
 * search and shows an interstitial, and 2 resubscribes to app events and leaves edit mode. Any
 * other code opens settings.
 */
package app.ui.actions

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.velmelix.smsmessenger.iosmessages.messageiphone.MainActivity
import com.velmelix.smsmessenger.iosmessages.messageiphone.R
import com.velmelix.smsmessenger.iosmessages.messageiphone.SearchActivity
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment
import app.core.AppState

class HomeDelayedAction(private val homeFragment: HomeFragment,private val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                (homeFragment.activity as MainActivity).apply {
                    showInterstitialAd()
                    // Posted by back: the exit screen opens 110 ms after the ad via HomeFragmentTask code 1.
                    Handler(Looper.getMainLooper()).postDelayed(HomeFragmentTask(homeFragment, 1), 110)
                }
            }
            1 -> {
                homeFragment.startActivity(Intent(homeFragment.requireContext(), SearchActivity::class.java))
                (homeFragment.activity as MainActivity).apply {
                    showInterstitialAd()
                }
            }
            2 -> {
                AppState.subscribeEvents()
                homeFragment.setEditMode(false)
            }
            else -> {
                // The destination check matters because navigate throws when the action is not
                // defined from the current destination, for example if the user left home during
                // the delay.
                if (NavHostFragment.findNavController(homeFragment).currentDestination?.id == R.id.homeFragment) {
                    NavHostFragment.findNavController(homeFragment).navigate(R.id.action_homeFragment_to_settingFragment)
                }
            }
        }
    }
}
