package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import app.background.BackgroundExecutor;
import va.a_2;
import wa.h_2;
import ma.j_2;

/**
 * Runs ArchiveUnpinnedConversations on BackgroundExecutor. That class posts its UI follow-up back
 * with runOnUiThread.
 */
public final class RunArchiveUnpinned extends h_2 implements a_2 {
    public final HomeFragment fragment;

    public RunArchiveUnpinned(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        BackgroundExecutor.execute(new ArchiveUnpinnedConversations(this.fragment));
        return j_2.a;
    }
}
