package app.ui.actions;

import androidx.biometric.c_2;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.ExitFragment;

import va.a_2;
import wa.h_2;
import ma.j_2;

public final class NavigateToSettingsSafely extends h_2 implements a_2 {
    public final ExitFragment fragment;

    public NavigateToSettingsSafely(ExitFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        // Any exception from the navigation call is swallowed, so a failed navigation leaves the
        // user on the current screen.
        try {
            c_2.d(this.fragment).d(R.id.action_exitFragment_to_settingFragment);
        } catch (Exception unused) {
        }
        return j_2.a;
    }
}
