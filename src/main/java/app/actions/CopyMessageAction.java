/*
 * Copies a message's body text to the clipboard; MessageOptionsAction uses it as the copy option
 * of a message's menu.
 */
package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Message;
import app.helpers.NotificationHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class CopyMessageAction extends Lambda implements Function0 {
    public final ThreadActivity activity;
    public final Message message;

    public CopyMessageAction(ThreadActivity activity, Message message) {
        super(0);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public Object invoke() {
        ThreadActivity activity = this.activity;
        Message message = this.message;

        // Throws NullPointerException if no activity was given.
        Objects.requireNonNull(activity);

        // Only the text body is copied; attachments are ignored.
        NotificationHelper.copyToClipboard(activity, message.body);

        return Unit.INSTANCE;
    }
}
