/*
 * Confirm callback for deleting a whole conversation. It queues a DeleteMessagesAction on the
 * background executor instead of deleting inline, so the caller returns straight away with Unit.
 * ShowDeleteConversationDialog passes it to its confirmation dialog.
 */
package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import helpers.BackgroundExecutor;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DeleteConversationAction extends Lambda implements Function0 {

    public final HomeFragment fragment;
    public final Conversation conversation;

    @Override
    public Object invoke() {
        BackgroundExecutor.execute(new DeleteMessagesAction(fragment, conversation));
        return Unit.INSTANCE;
    }

    public DeleteConversationAction(HomeFragment fragment, Conversation conversation) {
        super(0);
        this.fragment = fragment;
        this.conversation = conversation;
    }
}
