package app.ui.actions;

import androidx.biometric.c_2;
import androidx.navigation.i_2;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.SettingFragment;

import app.core.AppPreferences;
import app.util.ComparatorUtils;
import q4.v_2;
import va.a_2;
import wa.h_2;
import ma.j_2;

/**
 * Navigation needs two things: the current destination must be settingFragment, and isPremium()
 * must return true.
 */
public final class NavigateToIapIfPurchasable extends h_2 implements a_2 {
    public final SettingFragment fragment;

    public NavigateToIapIfPurchasable(SettingFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        i_2 destination = c_2.d(this.fragment).c();
        v_2.d(destination);
        // Unlike NavigateToBlockIfSettings, there is no null branch for the destination here. Its
        // r is read directly after v_2.d.
        if (destination.r == R.id.settingFragment) {
            AppPreferences preferences = ComparatorUtils.getPreferences(this.fragment);
            v_2.d(preferences);
            if (preferences.isPremium()) {
                c_2.d(this.fragment).d(R.id.action_settingFragment_to_IAPFragment);
            }
        }
        return j_2.a;
    }
}
