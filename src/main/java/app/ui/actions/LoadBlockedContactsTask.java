package app.ui.actions;

import android.app.Activity;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.BlockFragment;

import java.util.ArrayList;

import app.data.BlockedContact;
import app.dispatch.TaskRunnable;
import app.helpers.NotificationHelper;

public final class LoadBlockedContactsTask extends wa.h_2 implements va.a_2 {
    public final BlockFragment fragment;

    public LoadBlockedContactsTask(BlockFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        ArrayList<BlockedContact> blockedContacts = NotificationHelper.getBlockedNumbers(this.fragment.f0());
        Activity activity = this.fragment.f0();
        BlockFragment blockFragment = this.fragment;
        activity.runOnUiThread(new TaskRunnable(blockFragment, blockedContacts));
        return ma.j_2.a;
    }
}
