package app.ui.actions;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.SettingFragment;

import app.core.AppPreferences;
import app.extensions.ComparatorUtils;
import q4.v_2;

public final class SettingsOptionClickListener implements View.OnClickListener {
    public final int option;
    public final SettingFragment fragment;

    public SettingsOptionClickListener(SettingFragment fragment, int option) {
        this.option = option;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (option) {
            case 0:
                SettingFragment fragment = this.fragment;
                int companion = SettingFragment.Companion;
                v_2.g(fragment, "this$0");
                RadioButton radioButton = (RadioButton) fragment.findCachedViewById(R.id.light_on);
                if (radioButton != null) {
                    radioButton.setChecked(true);
                }
                AppPreferences preferences = ComparatorUtils.getPreferences(fragment);
                v_2.d(preferences);
                preferences.setDarkMode(1);
                fragment.showResetToast();
                return;
            case 1:
                SettingFragment fragment2 = this.fragment;
                int companion1 = SettingFragment.Companion;
                v_2.g(fragment2, "this$0");
                AppPreferences preferences2 = ComparatorUtils.getPreferences(fragment2);
                v_2.d(preferences2);
                preferences2.setDarkMode(0);
                fragment2.showResetToast();
                return;
            case 2:
                SettingFragment fragment3 = this.fragment;
                int companion3 = SettingFragment.Companion;
                v_2.g(fragment3, "this$0");
                AppPreferences preferences3 = ComparatorUtils.getPreferences(fragment3);
                v_2.d(preferences3);
                preferences3.setDarkMode(2);
                fragment3.showResetToast();
                return;
            case 3:
                SettingFragment fragment4 = this.fragment;
                int companion4 = SettingFragment.Companion;
                v_2.g(fragment4, "this$0");
                androidx.navigation.i_2 destination = NavHostFragment.s0(fragment4).c();
                v_2.d(destination);
                if (destination.r == R.id.settingFragment) {
                    NavHostFragment.s0(fragment4).d(R.id.action_settingFragment_to_dataFragment);
                    return;
                }
                return;
            default:
                Fragment hostFragment = this.fragment;
                int companion2 = SettingFragment.Companion;
                v_2.g(hostFragment, "this$0");
                Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", hostFragment.g0().getPackageName());
                hostFragment.q0(intent);
                return;
        }
    }
}
