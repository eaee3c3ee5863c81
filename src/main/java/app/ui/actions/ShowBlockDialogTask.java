/*
 * Opens a BlockNumberDialog with no existing contact and a LoadBlockedNumbersTask callback, so
 * closing the dialog can reload BlockFragment's blocked list.
 */
package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.BlockFragment;

import app.dialogs.BlockNumberDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ShowBlockDialogTask extends Lambda implements Function0 {
    public final BlockFragment fragment;

    public ShowBlockDialogTask(BlockFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        BlockFragment blockFragment = fragment;
        // The null argument is where ShowBlockedContactsAction passes the tapped contact.
        new BlockNumberDialog(blockFragment.requireActivity(), null, new LoadBlockedNumbersTask(blockFragment));
        return Unit.INSTANCE;
    }
}
