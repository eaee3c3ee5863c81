/*
 * Blocks each phone number in the stored list through NotificationHelper.blockNumber. It then
 * calls AppState.subscribeEvents() and finishes the ThreadActivity. DeleteThreadsLauncher runs it
 * on a background thread.
 */
package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.core.AppState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DeleteThreadsAction extends Lambda implements Function0 {
    public final ThreadActivity activity;
    /**
     * The numbers to block, as gathered by BlockConfirmationAction from the thread's participants.
     */
    public final ArrayList<String> threads;

    public DeleteThreadsAction(ArrayList<String> arrayList, ThreadActivity threadActivity) {
        super(0);
        this.threads = arrayList;
        this.activity = threadActivity;
    }

    @Override
    public Object invoke() {
        Iterable threads = this.threads;
        ThreadActivity activity = this.activity;
        // Each string is passed to NotificationHelper.blockNumber one by one. With an empty list, only the two steps
        // below run.
        Iterator it = threads.iterator();
        while (it.hasNext()) {
            app.helpers.NotificationHelper.blockNumber(activity, (String) it.next());
        }
        // Called once after the loop, not once per number.
        AppState.subscribeEvents();
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
