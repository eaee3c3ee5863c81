/*
 * Holds a Message and its ThreadActivity so that deleting the message waits until invoke(). The
 * argument order (message, then activity) matches DeleteMessageAction's constructor, which
 * receives both fields unchanged.
 */
package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Message;
import com.simplemobiletools.commons.helpers.Threads;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DeleteMessageLauncher extends Lambda implements Function0 {
    public final ThreadActivity activity;
    public final Message message;

    public DeleteMessageLauncher(Message message, ThreadActivity activity) {
        super(0);
        this.message = message;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Deletes nothing here; it passes a DeleteMessageAction for this message to Threads.ensureBackgroundThread.
        Threads.ensureBackgroundThread(new DeleteMessageAction(this.message, this.activity));
        return Unit.INSTANCE;
    }
}
