package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.SettingFragment;

import app.prompts.MessageDialog;
import va.a_2;
import wa.h_2;
import ma.j_2;

public final class ShowInfoDialog extends h_2 implements a_2 {
    public final SettingFragment fragment;

    public ShowInfoDialog(SettingFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        // The dialog receives ResetConversationState.INSTANCE, whose a() calls
        // AppState.subscribeEvents.
        new MessageDialog(this.fragment.f0(), ResetConversationState.INSTANCE);
        return j_2.a;
    }
}
