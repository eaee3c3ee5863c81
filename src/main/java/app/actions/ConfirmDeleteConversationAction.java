/*
 * A Function0 that ShowDeleteConversationDialog hands to a ConfirmationDialog. When invoked, it
 * moves the conversation deletion off the calling thread through a DeleteConversationTask for the
 * stored ThreadActivity.
 */
package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;
import com.simplemobiletools.commons.helpers.Threads;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ConfirmDeleteConversationAction extends Lambda implements Function0 {
    public final ThreadActivity activity;

    public ConfirmDeleteConversationAction(ThreadActivity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Deletes nothing here; it passes a DeleteConversationTask to Threads.ensureBackgroundThread.
     */
    @Override
    public Object invoke() {
        Threads.ensureBackgroundThread(new DeleteConversationTask(activity));
        return Unit.INSTANCE;
    }
}
