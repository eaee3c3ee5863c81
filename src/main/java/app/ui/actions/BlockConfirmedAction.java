/*
 * Confirm callback for blocking a number. It hands the actual block work to a BlockNumberAction on
 * the background executor and returns Unit at once, so the dialog's confirm path does not wait for
 * the block to finish.
 */
package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import helpers.BackgroundExecutor;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class BlockConfirmedAction extends Lambda implements Function0 {

    public final HomeFragment fragment;
    public final Conversation conversation;

    @Override
    public Object invoke() {
        BackgroundExecutor.execute(new BlockNumberAction(fragment, conversation));
        return Unit.INSTANCE;
    }

    public BlockConfirmedAction(HomeFragment fragment, Conversation conversation) {
        super(0);
        this.fragment = fragment;
        this.conversation = conversation;
    }
}
