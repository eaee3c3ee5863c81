/*
 * Reads the blocked numbers for the fragment's activity and hands the list to a TaskRunnable on
 * the UI thread. LoadBlockedNumbersTask submits it to BackgroundExecutor, so the read happens off
 * the main thread.
 */
package app.ui.actions;

import android.app.Activity;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.BlockFragment;

import java.util.ArrayList;

import app.model.BlockedContact;
import app.dispatch.TaskRunnable;
import app.helpers.NotificationHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class LoadBlockedContactsTask extends Lambda implements Function0 {
    public final BlockFragment fragment;

    public LoadBlockedContactsTask(BlockFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // requireActivity throws IllegalStateException if the fragment has been detached while
        // this task waited in the executor.
        ArrayList<BlockedContact> blockedContacts = NotificationHelper.getBlockedNumbers(this.fragment.requireActivity());
        Activity activity = this.fragment.requireActivity();
        BlockFragment blockFragment = this.fragment;
        // The fragment and the freshly read list travel together into TaskRunnable, which runs on
        // the main thread.
        activity.runOnUiThread(new TaskRunnable(blockFragment, blockedContacts));
        return Unit.INSTANCE;
    }
}
