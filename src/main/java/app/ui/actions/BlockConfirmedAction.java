package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import app.config.BackgroundExecutor;

/**
 * Confirm handler for the block dialog. It moves the actual block onto BackgroundExecutor instead
 * of running it inside the dialog callback.
 */
public final class BlockConfirmedAction extends wa.h_2 implements va.a_2 {

    public final HomeFragment fragment;
    public final Conversation conversation;

    @Override
    public Object a() {
        BackgroundExecutor.execute(new BlockNumberAction(fragment, conversation));
        return ma.j_2.a;
    }

    public BlockConfirmedAction(HomeFragment fragment, Conversation conversation) {
        super(0);
        this.fragment = fragment;
        this.conversation = conversation;
    }
}
