package app.ui.actions;

import androidx.biometric.c_2;
import androidx.navigation.i_2;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.SettingFragment;

import va.a_2;
import wa.h_2;
import ma.j_2;

/**
 * Navigates to blockFragment only when the current destination's r equals settingFragment.
 */
public final class NavigateToBlockIfSettings extends h_2 implements a_2 {
    public final SettingFragment fragment;

    public NavigateToBlockIfSettings(SettingFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        boolean isOnSettings;
        i_2 destination = c_2.d(this.fragment).c();
        // A null destination counts as not on settings, so no navigation happens.
        if (destination == null || destination.r != R.id.settingFragment) {
            isOnSettings = false;
        } else {
            isOnSettings = true;
        }
        if (isOnSettings) {
            c_2.d(this.fragment).d(R.id.action_settingFragment_to_blockFragment);
        }
        return j_2.a;
    }
}
