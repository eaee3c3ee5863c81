/*
 * Deletes each conversation in AppState.conversations and cancels its notification. It then
 * empties the list, leaves edit mode and posts AppState.subscribeEvents to the UI thread.
 * RunDeleteAllConversations runs it on BackgroundExecutor.
 */
package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import app.core.AppState;
import app.helpers.NotificationHelper;
import app.sms.AppUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DeleteAllConversations extends Lambda implements Function0 {
    public final HomeFragment fragment;

    public DeleteAllConversations(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        for (Conversation conversation : AppState.conversations) {
            AppUtils.deleteConversation(this.fragment.requireActivity(), conversation.threadId);
            // A thread's notification is posted with the thread id's hash as its id, so the same
            // id cancels it.
            NotificationHelper.getNotificationManager(this.fragment.requireActivity()).cancel(Long.hashCode(conversation.threadId));
        }
        // The list is cleared only after the loop, since removing entries while the for-each
        // iterates would throw ConcurrentModificationException.
        AppState.conversations.clear();
        this.fragment.setEditMode(false);
        this.fragment.requireActivity().runOnUiThread(AppState::subscribeEvents);
        return Unit.INSTANCE;
    }
}
