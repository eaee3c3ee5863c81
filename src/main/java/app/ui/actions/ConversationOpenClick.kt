/*
 * Opens a tapped conversation from the home list, used as a function value that receives the
 * Conversation. When the prefs have both isLoadAd and isPremium set, it calls showDataDialog on
 * the host and hands the conversation to a TaskRunnable run on the main thread 400 ms later.
 * Otherwise it starts ThreadActivity at once.
 */
package app.ui.actions

import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.dispatch.TaskRunnable
import app.sms.prefs
import com.velmelix.smsmessenger.iosmessages.messageiphone.MainActivity
import com.velmelix.smsmessenger.iosmessages.messageiphone.R
import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment

class ConversationOpenClick(val fragment: HomeFragment) : (Conversation) -> Unit {
    override operator fun invoke(conversation: Conversation) {
        (fragment.activity as MainActivity).apply {
            if (fragment.requireContext().prefs.isLoadAd && fragment.requireContext().prefs.isPremium) {
                showDataDialog()
                Handler(Looper.getMainLooper()).postDelayed(
                    TaskRunnable(
                        fragment,
                        conversation
                    ), 400L
                )
            } else {
                val intent = Intent(fragment.requireActivity(), ThreadActivity::class.java)
                // The extras are keyed by plain strings, so the receiving screen must look them up
                // under exactly thread_id and thread_title.
                intent.putExtra("thread_id", conversation.threadId)
                intent.putExtra("thread_title", conversation.title)
                fragment.startActivity(intent)
                // Called right after startActivity so the slide animation applies to this
                // transition.
                fragment.requireActivity()
                    .overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

        }
    }
}
