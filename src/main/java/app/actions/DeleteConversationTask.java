package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;

import app.core.AppState;
import app.sms.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Deletes the shown conversation (its messages in the providers and the local store), closes the screen on the
 * UI thread and tells the lists. Runs off the main thread.
 */
public final class DeleteConversationTask extends Lambda implements Function0 {
    public final ThreadActivity activity;

    public DeleteConversationTask(ThreadActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        AppUtils.deleteConversation(activity, activity.threadId);
        // The screen is closed before the lists are told, so it does not load the deleted thread again.
        activity.runOnUiThread(activity::finish);
        AppState.subscribeEvents();
        return Unit.INSTANCE;
    }
}
