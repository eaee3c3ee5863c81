/*
 * Asks the user to confirm deleting one message in a thread. invoke reads the confirmation text
 * and opens a ConfirmationDialog, passing it a DeleteMessageLauncher built from the same message
 * and activity.
 */
package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Message;
import app.dialogs.ConfirmationDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfirmDeleteMessageAction extends Lambda implements Function0 {
    public final ThreadActivity activity;
    public final Message message;

    public ConfirmDeleteMessageAction(ThreadActivity activity, Message message) {
        super(0);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public Object invoke() {
        ThreadActivity activity = this.activity;
        Message msg = this.message;

        String text = activity.getString(R.string.deletion_confirmation);
        // Kotlin null check on the resource string; it throws NullPointerException if getString
        // returned null.
        Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.deletion_confirmation)");

        DeleteMessageLauncher launcher = new DeleteMessageLauncher(msg, activity);
        // The dialog object is not kept, and nothing is deleted here; only the launcher passed in
        // carries the message.
        new ConfirmationDialog(activity, text, 0, 0, 0, false, launcher, 60);

        return Unit.INSTANCE;
    }
}
