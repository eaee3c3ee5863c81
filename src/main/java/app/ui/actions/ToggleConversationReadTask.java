/*
 * Toggles a conversation's read state by submitting a background task chosen by conversation.read.
 * A read conversation goes to MarkConversationUnreadTask, and an unread one to
 * DeleteConversationTask, which marks the thread's messages read. The work runs on
 * BackgroundExecutor, so invoke returns at once.
 */
package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import java.util.Objects;

import helpers.BackgroundExecutor;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ToggleConversationReadTask extends Lambda implements Function0 {
    public final HomeFragment fragment;
    public final Conversation conversation;

    public ToggleConversationReadTask(HomeFragment fragment, Conversation conversation) {
        super(0);
        this.fragment = fragment;
        this.conversation = conversation;
    }

    @Override
    public Object invoke() {
        HomeFragment homeFragment = fragment;
        Conversation conversation = this.conversation;
        // A null fragment throws here, before either task is queued.
        Objects.requireNonNull(homeFragment);
        // The choice uses the read flag as captured when ShowConversationOptionsAction built the
        // dialog.
        if (conversation.read) {
            BackgroundExecutor.execute(new MarkConversationUnreadTask(homeFragment, conversation));
        } else {
            BackgroundExecutor.execute(new DeleteConversationTask(homeFragment, conversation));
        }
        return Unit.INSTANCE;
    }
}
