package app.ui.actions;

import android.app.Activity;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import java.util.ArrayList;

import app.callbacks.ConversationsLoadedRunnable;
import app.sms.AppUtils;

public final class ReloadConversationsTask extends wa.h_2 implements va.a_2 {
    public final HomeFragment fragment;

    public ReloadConversationsTask(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        ArrayList list;
        try {
            list = (ArrayList) na.j_2.z(AppUtils.getConversationsDb(this.fragment.f0()).getAll());
        } catch (Exception e) {
            list = new ArrayList();
        }
        AppUtils.updateConversations(this.fragment.f0(), list);
        Activity activity = this.fragment.f0();
        HomeFragment homeFragment = this.fragment;
        activity.runOnUiThread(new ConversationsLoadedRunnable(homeFragment, list));
        return ma.j_2.a;
    }
}
