/*
 * Packs several deferred UI and background actions into one Runnable. Each public constructor
 * stores a numeric kind tag with a target and a payload, and run() switches on that tag, casts
 * both back and performs the matching action. The actions are finishing a scheduled job without
 * rescheduling, passing a message event to the listener held as a map entry's key, loading a
 * thumbnail into a continuation, giving a blocked-contact list to a fragment's recycler view, and
 * opening a conversation thread screen.
 */
package app.dispatch

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import app.adapter.BlockedContactAdapter
import app.model.BlockedContact
import app.ui.actions.ShowBlockedContactsAction
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.velmelix.smsmessenger.iosmessages.messageiphone.MainActivity
import com.velmelix.smsmessenger.iosmessages.messageiphone.R
import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.BlockFragment
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment
import com.simplemobiletools.commons.views.MyRecyclerView
import events.EventListener
import events.MessageEvent
import images.ThumbnailLoader
import tasks.Completer

/**
 * target and payload are typed Any, so only the constructors below keep each kind paired with the
 * right types; a mismatch would surface as a ClassCastException in run().
 */
class TaskRunnable private constructor(private val kind: Int, private val target: Any, private val payload: Any) : Runnable {
    constructor(target: BlockFragment, payload: ArrayList<BlockedContact>) : this(4, target, payload)

    constructor(target: ThumbnailLoader, payload: Completer) : this(
        3,
        target,
        payload
    )

    constructor(target: Map.Entry<*, *>, payload: MessageEvent) : this(2, target, payload)

    constructor(target: JobInfoSchedulerService, payload: JobParameters) : this(1, target, payload)

    constructor(target: HomeFragment, payload: Conversation) : this(5, target, payload)

    override fun run() {
        when (kind) {
            0 -> {
                target as ContactSource
                val number = payload as String
                target.delegate.onQuery(number, ArrayList(0))
            }
            1 -> {
                target as JobService
                val params = payload as JobParameters
                // Passing false tells the job scheduler the work is done and should not be
                // rescheduled.
                target.jobFinished(params, false)
            }
            2 -> {
                // Only the entry's key is used, as the listener; its value is ignored.
                target as Map.Entry<*, *>
                val event = payload as MessageEvent
                (target.key as EventListener)
                    .onEvent(event)
            }
            3 -> {
                target as ThumbnailLoader
                val job = payload as Completer
                // Both outcomes resume the continuation, so whoever waits on it gets either the
                // bitmap or the thrown exception and is never left suspended.
                try {
                    val result = target.loadBitmap()
                    job.continuation.resume(result)
                } catch (error: Exception) {
                    job.continuation.resumeWithException(error)
                }
            }
            4 -> {
                target as BlockFragment
                @Suppress("UNCHECKED_CAST")
                val blockedContacts = payload as ArrayList<BlockedContact>
                // requireActivity() and requireView() throw IllegalStateException if the fragment
                // is detached or its view is gone, so this must run while the view exists.
                val adapter = BlockedContactAdapter(target.requireActivity(), blockedContacts, ShowBlockedContactsAction(target))
                target.requireView().findViewById<MyRecyclerView>(R.id.rvBlock).adapter = adapter
            }
            else -> {
                target as HomeFragment
                val convo = payload as Conversation

                val intent = Intent(target.requireContext(), ThreadActivity::class.java)
                intent.putExtra("thread_id", convo.threadId)
                intent.putExtra("thread_title", convo.title)
                target.startActivity(intent)

                // Called right after startActivity so the slide animations apply to this
                // transition.
                target.requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                (target.activity as MainActivity).showInterstitialAd()

            }
        }
    }
}
