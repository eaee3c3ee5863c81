package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import app.background.BackgroundExecutor;
import va.a_2;
import wa.h_2;
import ma.j_2;

/**
 * Hands DeleteAllConversations to BackgroundExecutor, keeping the per-thread deletes off the
 * calling thread.
 */
public final class RunDeleteAllConversations extends h_2 implements a_2 {
    public final HomeFragment fragment;

    public RunDeleteAllConversations(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        BackgroundExecutor.execute(new DeleteAllConversations(this.fragment));
        return j_2.a;
    }
}
