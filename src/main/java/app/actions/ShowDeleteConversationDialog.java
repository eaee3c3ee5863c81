/*
 * Creates the delete-whole-conversation ConfirmationDialog for the ThreadActivity and passes a
 * ConfirmDeleteConversationAction as its callback. The deletion itself then runs in that action's
 * background task.
 */
package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ShowDeleteConversationDialog extends Lambda implements Function0 {
    public final ThreadActivity activity;

    public ShowDeleteConversationDialog(ThreadActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        ThreadActivity threadActivity = this.activity;
        String string = threadActivity.getString(R.string.delete_whole_conversation_confirmation);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.delet\u2026onversation_confirmation)");
        // The other arguments match BlockConfirmationAction's dialog call; the new dialog is not
        // stored.
        new app.dialogs.ConfirmationDialog(threadActivity, string, 0, 0, 0, false, new ConfirmDeleteConversationAction(threadActivity), 60);
        return Unit.INSTANCE;
    }
}
