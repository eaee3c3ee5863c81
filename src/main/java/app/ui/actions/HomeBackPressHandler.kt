package app.ui.actions

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.biometric.c_2
import com.velmelix.smsmessenger.iosmessages.messageiphone.MainActivity
import com.velmelix.smsmessenger.iosmessages.messageiphone.R
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment
import common.FragmentExtensions
import app.sms.AppUtils
import app.core.AppPreferences
import app.core.AppState
import kotlin.system.exitProcess

class HomeBackPressHandler(private val homeFragment: HomeFragment) :
    (OnBackPressedCallback) -> Unit {

    override fun invoke(it: OnBackPressedCallback) {
        // While editing (the button shows done2), back just leaves edit mode.
        if ((homeFragment.findCachedViewById(R.id.tvEditHome) as TextView)
                .text == homeFragment.D(R.string.done2)
        ) {
            homeFragment.setEditMode(false)
        } else {
            // The hosting activity must be a MainActivity
            homeFragment.i() as MainActivity
            // Back does nothing unless home is the current destination.
            if (c_2.d(homeFragment)
                    .c()?.r == R.id.homeFragment
            ) {
                // The back ad needs both flags, an open count above 1 and no ad loading; then the
                // exit flow is skipped.
                if (AppUtils.getConfig(homeFragment.g0()).isAdsEnabled() && AppUtils.getConfig(
                        homeFragment.g0()
                    ).isBackAdEnabled()
                ) {
                    // Throws if no config is available.
                    val appPreferences: AppPreferences = FragmentExtensions.getConfig(homeFragment)!!
                    if (appPreferences.getOpenCount() > 1 && !AppState.isLoadingAds) {
                        (homeFragment.i() as MainActivity).apply {
                            showDataDialog()
                        }
                        // After the dialog, action 0 runs 400 ms later to show the ad.
                        Handler(Looper.getMainLooper()).postDelayed(HomeDelayedAction(homeFragment,0), 400)
                        return
                    }
                }
                val appPreferences2: AppPreferences = FragmentExtensions.getConfig(homeFragment)!!
                if (appPreferences2.isRateAppPrompted()) {
                    // Once rating was prompted, back kills the process instead of showing the exit
                    // screen.
                    exitProcess(0)
                }
                // Rechecked so navigation only starts from home.
                if (c_2.d(homeFragment)
                        .c()?.r == R.id.homeFragment
                ) {
                    c_2.d(homeFragment)
                        .d(R.id.action_homeFragment_to_exitFragment)
                }
            }
        }
    }
}
