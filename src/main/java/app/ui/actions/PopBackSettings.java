package app.ui.actions;

import androidx.biometric.c_2;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.SettingFragment;

import va.a_2;
import wa.h_2;
import ma.j_2;

/**
 * Makes the same call as PopBackExit and PopBackExitAlt, but is bound to a SettingFragment.
 */
public final class PopBackSettings extends h_2 implements a_2 {
    public final SettingFragment fragment;

    public PopBackSettings(SettingFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        c_2.d(this.fragment).f();
        return j_2.a;
    }
}
