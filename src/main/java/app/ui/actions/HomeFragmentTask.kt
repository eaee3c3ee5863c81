/*
 * Carries out the delayed step of a home-screen click once it is posted to the main looper.
 * HomeNewConversationClick posts value 2 and HomeMenuClick posts value 3, each right after calling
 * showDataDialog. Value 3 in turn schedules HomeDelayedAction a further 110 ms later.
 */
package app.ui.actions

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.core.AppState
import com.velmelix.smsmessenger.iosmessages.messageiphone.MainActivity
import com.velmelix.smsmessenger.iosmessages.messageiphone.NewConversationActivity
import com.velmelix.smsmessenger.iosmessages.messageiphone.R
import app.adapter.ConversationAdapter as ConversationsAdapter
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment

/**
 * Posted to the main looper by the home click handlers. The action value selects the step, and any
 * unlisted value continues with the default SMS role request.
 */
class HomeFragmentTask(
    val fragment: HomeFragment,
    val action: Int,
) : Runnable {
    override fun run() {
        when (action) {
            // Leaves edit mode on the home list: clears the shared AppState.conversations
            // collection, hides the edit controls, restores the edit label and swaps ivSt for
            // ivNew.
            0 -> {
                AppState.conversations.clear()
                val rlEdit = fragment.view?.findViewById<RelativeLayout>(R.id.rlEdit)
                rlEdit?.visibility = View.GONE
                val tvEditHome = fragment.view?.findViewById<TextView>(R.id.tvEditHome)
                tvEditHome?.text = (fragment.getString(R.string.edit2))
                // Unlike the other lookups, this one uses !!, so the run throws
                // NullPointerException if the fragment's view was destroyed during the posting
                // delay. The cast below also requires a ConversationsAdapter on the list.
                val listView = fragment.view!!.findViewById<RecyclerView>(R.id.conversations_list)
                val adapter = listView.adapter as ConversationsAdapter
                adapter.compactChecks = false
                // A full rebind makes the compactChecks change show in rows already on screen.
                adapter.notifyDataSetChanged()

                val ivSt = fragment.view?.findViewById<ImageView>(R.id.ivSt)
                ivSt?.visibility = View.GONE
                val ivNew = fragment.view?.findViewById<ImageView>(R.id.ivNew)
                ivNew?.visibility = View.VISIBLE
                val viewEdit = fragment.view?.findViewById<View>(R.id.viewEdit)
                viewEdit?.visibility = View.GONE
            }
            1 -> {
                val navController = NavHostFragment.findNavController(fragment)
                val destination = navController.currentDestination
                // Navigating only from homeFragment keeps a late or repeated run from calling an
                // action the current destination does not own, which NavController rejects with an
                // exception.
                if (destination != null && destination.id == R.id.homeFragment) {
                    navController.navigate(R.id.action_homeFragment_to_exitFragment)
                }
            }
            // Unlike the direct path in HomeNewConversationClick, this path also calls
            // showInterstitialAd after starting the activity.
            2 -> {
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        NewConversationActivity::class.java
                    )
                )
                (fragment.activity as MainActivity).showInterstitialAd()

            }
            3 -> {
                (fragment.activity as MainActivity).showInterstitialAd()
                Handler(Looper.getMainLooper()).postDelayed(
                    HomeDelayedAction(
                        fragment, 3
                    ), 110L
                )

            }
            else -> fragment.requestDefaultSmsRole()
        }
    }
}
