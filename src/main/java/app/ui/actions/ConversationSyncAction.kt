/*
 * Rebuilds the conversation list from the device and brings the local conversation store in line
 * with it. invoke reads contacts through the given cursor, fetches a fresh list and hands it to
 * the UI thread through RunnableTask. It then compares that list by threadId with the held
 * conversations list: unseen threads are stored and appended, vanished threads are deleted, and
 * threads whose toString differs are rewritten. On the first app open it also copies each thread's
 * messages into the message store.
 */
package app.ui.actions

import android.database.Cursor
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.dispatch.RunnableTask
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment
import app.sms.AppUtils
import helpers.PrivateContactsReader
import models.Contact
import java.util.ArrayList

class ConversationSyncAction(private val fragment: HomeFragment, private val cursor: Cursor, private val activity: FragmentActivity, private val conversations: ArrayList<Conversation>) :
    () -> Unit {

    override fun invoke() {
        val contacts: ArrayList<Contact> = PrivateContactsReader.readContacts(fragment.requireContext(), cursor)
        val new_conv = AppUtils.getConversations(activity, null, contacts, 1)
        Log.i("asdasdasdasdas", new_conv.size.toString())
        // Only this hand-off runs on the UI thread; the store writes below stay on the thread that
        // called invoke, so the screen can update before they finish.
        fragment.activity?.runOnUiThread(RunnableTask(fragment, new_conv))

        // For held ids {1,2} and new ids {2,3}: 3 is stored and appended here, 1 is deleted below,
        // and 2 is rewritten only if its text form changed. A threadId repeated in new_conv is
        // stored once, because the first copy is appended before the next check.
        new_conv.forEach { new_conversation ->
            if (!conversations.map { it.threadId }.contains(new_conversation.threadId)) {
                fragment.activity?.let {
                    AppUtils.getConversationsDao(it).insertOrUpdate(
                        new_conversation
                    )
                }
                conversations.add(new_conversation)
            }
        }

        conversations.forEach { old_conversation ->
            if (!new_conv.map { it.threadId }.contains(old_conversation.threadId)) {
                fragment.activity?.let {
                    AppUtils.getConversationsDao(it).deleteById(old_conversation.threadId)
                }
            }
        }

        conversations.forEach { old_conversation ->
            val new_conversation = new_conv.firstOrNull {
                it.threadId == old_conversation.threadId && it.toString() != old_conversation.toString()
            }
            if (new_conversation != null) {
                fragment.activity?.let {
                    AppUtils.getConversationsDao(it).insertOrUpdate(
                        new_conversation
                    )
                }
            }
        }

        val currentActivity = fragment.activity ?: return
        if (AppUtils.getPrefs(currentActivity).getOpenCount() == 1) {
            // Messages are inserted in batches of 30, so a thread with 75 messages makes three
            // insertMessages calls of 30, 30 and 15.
            new_conv.map { it.threadId }.forEach { threadId ->
                AppUtils.getMessages(currentActivity, threadId).chunked(30).forEach { chunk ->
                    fragment.activity?.let {
                        AppUtils.getMessagesDao(it).insertMessages(*chunk.toTypedArray())
                    }
                }
            }
        }
    }
}
