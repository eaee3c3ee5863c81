package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import app.config.BackgroundExecutor;

/**
 * Confirm handler for the delete dialog. It passes the deletion to BackgroundExecutor so it does
 * not run on the calling thread.
 */
public final class DeleteConversationAction extends wa.h_2 implements va.a_2 {

    public final HomeFragment fragment;
    public final Conversation conversation;

    @Override
    public Object a() {
        BackgroundExecutor.execute(new DeleteMessagesAction(fragment, conversation));
        return ma.j_2.a;
    }

    public DeleteConversationAction(HomeFragment fragment, Conversation conversation) {
        super(0);
        this.fragment = fragment;
        this.conversation = conversation;
    }
}
