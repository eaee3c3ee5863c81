/*
 * Blocks the conversation's phone number through NotificationHelper and then calls
 * AppState.subscribeEvents. BlockConfirmedAction queues it on the background executor. The
 * fragment must still be attached when it runs, because requireActivity throws otherwise.
 */
package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import app.core.AppState;
import app.helpers.NotificationHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class BlockNumberAction extends Lambda implements Function0 {

    public final HomeFragment fragment;
    public final Conversation conversation;

    @Override
    public Object invoke() {
        NotificationHelper.blockNumber(fragment.requireActivity(), conversation.phoneNumber);
        AppState.subscribeEvents();
        return Unit.INSTANCE;
    }

    public BlockNumberAction(HomeFragment fragment, Conversation conversation) {
        super(0);
        this.fragment = fragment;
        this.conversation = conversation;
    }
}
