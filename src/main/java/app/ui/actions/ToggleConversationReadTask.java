package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import java.util.Objects;

import app.threading.BackgroundExecutor;

public final class ToggleConversationReadTask extends wa.h_2 implements va.a_2 {
    public final HomeFragment fragment;
    public final Conversation conversation;

    public ToggleConversationReadTask(HomeFragment fragment, Conversation conversation) {
        super(0);
        this.fragment = fragment;
        this.conversation = conversation;
    }

    @Override
    public Object a() {
        HomeFragment homeFragment = fragment;
        Conversation conversation = this.conversation;
        int companion = HomeFragment.Companion;
        Objects.requireNonNull(homeFragment);
        if (conversation.read) {
            BackgroundExecutor.execute(new MarkConversationReadTask(homeFragment, conversation));
        } else {
            BackgroundExecutor.execute(new DeleteConversationTask(homeFragment, conversation));
        }
        return ma.j_2.a;
    }
}
