/*
 * Copies a conversation's phone number to the clipboard through
 * NotificationHelper.copyToClipboard, packaged as a zero-argument Kotlin function.
 * ShowConversationOptionsAction builds one per dialog and wires it to the copy row.
 */
package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import app.helpers.NotificationHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CopyConversationTask extends Lambda implements Function0 {
    public final HomeFragment fragment;
    public final Conversation conversation;

    public CopyConversationTask(HomeFragment fragment, Conversation conversation) {
        super(0);
        this.fragment = fragment;
        this.conversation = conversation;
    }

    @Override
    public Object invoke() {
        // requireActivity throws IllegalStateException once the fragment is detached, so this must
        // run while HomeFragment is attached.
        NotificationHelper.copyToClipboard(fragment.requireActivity(), conversation.phoneNumber);
        return Unit.INSTANCE;
    }
}
