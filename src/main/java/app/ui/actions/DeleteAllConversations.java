package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import app.core.AppState;
import app.notifications.NotificationHelper;
import app.sms.AppUtils;
import va.a_2;
import wa.h_2;
import ma.j_2;

/**
 * Deletes every conversation in AppState.conversations. RunDeleteAllConversations passes this body
 * to BackgroundExecutor.
 */
public final class DeleteAllConversations extends h_2 implements a_2 {
    public final HomeFragment fragment;

    public DeleteAllConversations(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        for (Conversation conversation : AppState.conversations) {
            AppUtils.deleteConversation(this.fragment.f0(), conversation.threadId);
            // Notifications are cancelled by conversation.hashCode(), so this id must match the
            // one used when they were posted.
            NotificationHelper.getNotificationManager(this.fragment.f0()).cancel(conversation.hashCode());
        }
        // The list is cleared only after the loop. Clearing it inside the for-each would throw
        // ConcurrentModificationException.
        AppState.conversations.clear();
        this.fragment.setEditMode(false);
        this.fragment.f0().runOnUiThread(AppState::subscribeEvents);
        return j_2.a;
    }
}
