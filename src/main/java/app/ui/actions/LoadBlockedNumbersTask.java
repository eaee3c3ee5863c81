package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.BlockFragment;

import java.util.Objects;

import app.threading.BackgroundExecutor;

public final class LoadBlockedNumbersTask extends wa.h_2 implements va.a_2 {
    public final BlockFragment fragment;

    public LoadBlockedNumbersTask(BlockFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        BlockFragment blockFragment = this.fragment;
        int companion = BlockFragment.Companion;
        Objects.requireNonNull(blockFragment);
        BackgroundExecutor.execute(new LoadBlockedContactsTask(blockFragment));
        return ma.j_2.a;
    }
}
