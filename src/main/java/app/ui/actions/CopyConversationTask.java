package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import app.helpers.NotificationHelper;

public final class CopyConversationTask extends wa.h_2 implements va.a_2 {
    public final HomeFragment fragment;
    public final Conversation conversation;

    public CopyConversationTask(HomeFragment fragment, Conversation conversation) {
        super(0);
        this.fragment = fragment;
        this.conversation = conversation;
    }

    @Override
    public Object a() {
        NotificationHelper.copyToClipboard(fragment.f0(), conversation.phoneNumber);
        return ma.j_2.a;
    }
}
