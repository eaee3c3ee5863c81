package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import app.core.AppState;
import app.helpers.NotificationHelper;

/**
 * Blocks the conversation's number, then refreshes events. BlockConfirmedAction queues it on
 * BackgroundExecutor.
 */
public final class BlockNumberAction extends wa.h_2 implements va.a_2 {

    public final HomeFragment fragment;
    public final Conversation conversation;

    @Override
    public Object a() {
        NotificationHelper.blockNumber(fragment.requireActivity(), conversation.phoneNumber);
        AppState.subscribeEvents();
        return ma.j_2.a;
    }

    public BlockNumberAction(HomeFragment fragment, Conversation conversation) {
        super(0);
        this.fragment = fragment;
        this.conversation = conversation;
    }
}
