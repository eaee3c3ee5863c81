/*
 * Opens a BlockNumberDialog for the blocked contact passed in, with a LoadBlockedNumbersTask as
 * its refresh callback, as a one-argument Kotlin function.
 */
package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.BlockFragment;

import app.model.BlockedContact;
import app.dialogs.BlockNumberDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ShowBlockedContactsAction extends Lambda<Unit> implements Function1<BlockedContact, Unit> {
    public final BlockFragment fragment;

    public ShowBlockedContactsAction(BlockFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(BlockedContact obj) {
        BlockedContact it = (BlockedContact) obj;
        // A null contact throws here, before any dialog is built.
        Intrinsics.checkNotNullParameter(it, "it");
        BlockFragment blockFragment = fragment;
        // Unlike ShowBlockDialogTask, the selected contact is passed into the dialog.
        new BlockNumberDialog(blockFragment.requireActivity(), it, new LoadBlockedNumbersTask(blockFragment));
        return Unit.INSTANCE;
    }
}
