/*
 * Holds the number list and the ThreadActivity until invoke(), then hands both unchanged to a
 * DeleteThreadsAction. BlockConfirmationAction creates it with the same list it shows in the
 * confirmation text.
 */
package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;
import com.simplemobiletools.commons.helpers.Threads;

import java.util.ArrayList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DeleteThreadsLauncher extends Lambda implements Function0 {
    public final ThreadActivity activity;
    /**
     * Stored by reference, not copied, so changes made to the list before invoke() reach
     * DeleteThreadsAction.
     */
    public final ArrayList<String> threads;

    public DeleteThreadsLauncher(ArrayList<String> arrayList, ThreadActivity threadActivity) {
        super(0);
        this.threads = arrayList;
        this.activity = threadActivity;
    }

    @Override
    public Object invoke() {
        // Deletes nothing here; it passes a DeleteThreadsAction to Threads.ensureBackgroundThread.
        Threads.ensureBackgroundThread(new DeleteThreadsAction(this.threads, this.activity));
        return Unit.INSTANCE;
    }
}
