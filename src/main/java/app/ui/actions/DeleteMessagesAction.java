package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import app.core.AppState;
import app.sms.AppUtils;

/**
 * Deletes every message in the conversation's thread. DeleteConversationAction runs it on
 * BackgroundExecutor.
 */
public final class DeleteMessagesAction extends wa.h_2 implements va.a_2 {

    public final HomeFragment fragment;
    public final Conversation conversation;

    @Override
    public Object a() {
        AppUtils.deleteMessages(fragment.requireContext(), conversation.threadId);
        // The follow-up is posted to the UI thread because the delete runs on the background
        // executor.
        fragment.requireActivity().runOnUiThread(AppState::subscribeEvents);
        return ma.j_2.a;
    }

    public DeleteMessagesAction(HomeFragment fragment, Conversation conversation) {
        super(0);
        this.fragment = fragment;
        this.conversation = conversation;
    }
}
