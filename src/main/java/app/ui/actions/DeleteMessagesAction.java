/*
 * Deletes the conversation identified by its thread id through AppUtils, running off the main
 * thread when DeleteConversationAction queues it.
 */
package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import app.core.AppState;
import app.sms.AppUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DeleteMessagesAction extends Lambda implements Function0 {

    public final HomeFragment fragment;
    public final Conversation conversation;

    @Override
    public Object invoke() {
        AppUtils.deleteConversation(fragment.requireContext(), conversation.threadId);
        // subscribeEvents is posted back to the UI thread because invoke runs on the background
        // executor. The activity must still be attached, or requireActivity throws.
        fragment.requireActivity().runOnUiThread(AppState::subscribeEvents);
        return Unit.INSTANCE;
    }

    public DeleteMessagesAction(HomeFragment fragment, Conversation conversation) {
        super(0);
        this.fragment = fragment;
        this.conversation = conversation;
    }
}
