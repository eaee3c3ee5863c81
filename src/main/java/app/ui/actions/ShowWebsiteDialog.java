package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.SettingFragment;

import app.dialogs.ConfirmationDialog;
import va.a_2;
import wa.h_2;
import ma.j_2;

public final class ShowWebsiteDialog extends h_2 implements a_2 {
    public final SettingFragment fragment;

    public ShowWebsiteDialog(SettingFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        // 60 is the mask of constructor arguments left at their defaults.
        new ConfirmationDialog(this.fragment.f0(), "Open my website to download app?", 0, 0, 0, false, new OpenWebsiteCallback(this.fragment), 60);
        return j_2.a;
    }
}
