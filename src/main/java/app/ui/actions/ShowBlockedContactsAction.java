package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.BlockFragment;

import app.data.BlockedContact;
import app.dialogs.BlockNumberDialog;
import q4.v_2;

public final class ShowBlockedContactsAction extends wa.h_2 implements va.l_2 {
    public final BlockFragment fragment;

    public ShowBlockedContactsAction(BlockFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object i(Object obj) {
        BlockedContact it = (BlockedContact) obj;
        v_2.g(it, "it");
        BlockFragment blockFragment = fragment;
        int companion = BlockFragment.Companion;
        new BlockNumberDialog(blockFragment.f0(), it, new LoadBlockedNumbersTask(blockFragment));
        return ma.j_2.a;
    }
}
