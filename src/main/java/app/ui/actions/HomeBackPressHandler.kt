/*
 * Decides what the back gesture does on the home screen. In edit mode it only leaves edit mode.
 * Otherwise, on the home destination, it starts the ad sequence, ends the process, or opens the
 * exit screen. The ad sequence shows a data dialog and hands off to HomeDelayedAction code 0 after
 * 400 ms.
 */
package app.ui.actions

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import com.velmelix.smsmessenger.iosmessages.messageiphone.MainActivity
import com.velmelix.smsmessenger.iosmessages.messageiphone.R
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment
import app.util.ComparatorUtils
import app.sms.AppUtils
import app.core.AppPreferences
import app.core.AppState
import kotlin.system.exitProcess

class HomeBackPressHandler(private val homeFragment: HomeFragment) :
    (OnBackPressedCallback) -> Unit {

    override fun invoke(it: OnBackPressedCallback) {
        // Edit mode is detected from the label of tvEditHome, which reads done2 while editing.
        if ((homeFragment.findViewCached(R.id.tvEditHome) as TextView)
                .text == homeFragment.getString(R.string.done2)
        ) {
            homeFragment.setEditMode(false)
        } else {
            // The hosting activity must be a MainActivity
            homeFragment.activity as MainActivity
            if (NavHostFragment.findNavController(homeFragment)
                    .currentDestination?.id == R.id.homeFragment
            ) {
                if (AppUtils.getPrefs(homeFragment.requireContext()).isAdsEnabled() && AppUtils.getPrefs(
                        homeFragment.requireContext()
                    ).isBackAdEnabled()
                ) {
                    val appPreferences: AppPreferences = ComparatorUtils.getPreferences(homeFragment)!!
                    // The ad path needs both ad flags on, an open count above 1 and no ad load in
                    // progress. On the first open (count 1), back falls through to the exit steps
                    // even when ads are enabled.
                    if (appPreferences.getOpenCount() > 1 && !AppState.isLoadingAds) {
                        (homeFragment.activity as MainActivity).apply {
                            showDataDialog()
                        }
                        Handler(Looper.getMainLooper()).postDelayed(HomeDelayedAction(homeFragment,0), 400)
                        // Returning here keeps the same press from also reaching exitProcess or
                        // the exit screen.
                        return
                    }
                }
                val appPreferences2: AppPreferences = ComparatorUtils.getPreferences(homeFragment)!!
                // Once the rate prompt has been shown, back ends the process with status 0 instead
                // of opening the exit screen.
                if (appPreferences2.isRateAppPrompted()) {
                    exitProcess(0)
                }
                if (NavHostFragment.findNavController(homeFragment)
                        .currentDestination?.id == R.id.homeFragment
                ) {
                    NavHostFragment.findNavController(homeFragment)
                        .navigate(R.id.action_homeFragment_to_exitFragment)
                }
            }
        }
    }
}
