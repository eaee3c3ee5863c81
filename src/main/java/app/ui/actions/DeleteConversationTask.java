package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import app.core.AppState;
import app.sms.AppUtils;

public final class DeleteConversationTask extends wa.h_2 implements va.a_2 {
    public final HomeFragment fragment;
    public final Conversation conversation;

    public DeleteConversationTask(HomeFragment fragment, Conversation conversation) {
        super(0);
        this.fragment = fragment;
        this.conversation = conversation;
    }

    @Override
    public Object a() {
        AppUtils.markThreadMessagesRead(fragment.f0(), conversation.threadId);
        fragment.f0().runOnUiThread(AppState::subscribeEvents);
        return ma.j_2.a;
    }
}
