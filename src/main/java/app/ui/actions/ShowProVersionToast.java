package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.SettingFragment;

import app.sms.AppUtils;
import app.sms.FeedbackEmailSender;
import va.a_2;
import wa.h_2;
import ma.j_2;

public final class ShowProVersionToast extends h_2 implements a_2 {
    public final SettingFragment fragment;

    public ShowProVersionToast(SettingFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        // This sends feedback rather than showing a toast. The second argument is "" for premium
        // users and "Pro Version" for everyone else.
        boolean isPremium = AppUtils.getPreferences(this.fragment.g0()).isPremium();
        FeedbackEmailSender.sendFeedback(this.fragment.m(), isPremium ? "" : "Pro Version");
        return j_2.a;
    }
}
