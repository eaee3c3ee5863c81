package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.BlockFragment;

import app.dialogs.BlockNumberDialog;

public final class ShowBlockDialogTask extends wa.h_2 implements va.a_2 {
    public final BlockFragment fragment;

    public ShowBlockDialogTask(BlockFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        BlockFragment blockFragment = fragment;
        int companion = BlockFragment.Companion;
        new BlockNumberDialog(blockFragment.f0(), null, new LoadBlockedNumbersTask(blockFragment));
        return ma.j_2.a;
    }
}
