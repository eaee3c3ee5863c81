/*
 * Handles clicks from several SettingFragment rows with one listener class, where the option code
 * chosen at construction selects the action. Codes 0 to 2 store a dark-mode value in
 * AppPreferences and call showResetToast. Code 3 navigates to the data screen. Any other code
 * opens the system notification settings for this app.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.SettingFragment;

import app.core.AppPreferences;
import app.util.ComparatorUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsOptionClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; values outside 0 to 3 all reach the default branch.
     */
    public final int option;
    public final SettingFragment fragment;

    public SettingsOptionClickListener(SettingFragment fragment, int option) {
        this.option = option;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each case re-checks the fragment and returns on its own, so exactly one action runs per
        // click.
        switch (option) {
            case 0:
                SettingFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only option 0 also checks the light_on radio button, and only when the view can
                // be found.
                RadioButton radioButton = (RadioButton) fragment.findCachedViewById(R.id.light_on);
                if (radioButton != null) {
                    radioButton.setChecked(true);
                }
                AppPreferences preferences = ComparatorUtils.getPreferences(fragment);
                // Throws NullPointerException when ComparatorUtils.getPreferences returns null, so
                // no preference is written.
                Intrinsics.checkNotNull(preferences);
                preferences.setDarkMode(1);
                fragment.showResetToast();
                return;
            case 1:
                SettingFragment fragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                AppPreferences preferences2 = ComparatorUtils.getPreferences(fragment2);
                Intrinsics.checkNotNull(preferences2);
                // Option 1 writes 0 without touching any radio button in this listener.
                preferences2.setDarkMode(0);
                fragment2.showResetToast();
                return;
            case 2:
                SettingFragment fragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                AppPreferences preferences3 = ComparatorUtils.getPreferences(fragment3);
                Intrinsics.checkNotNull(preferences3);
                // Option 2 writes 2 and then shows the same reset toast as the other two.
                preferences3.setDarkMode(2);
                fragment3.showResetToast();
                return;
            case 3:
                SettingFragment fragment4 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                // getCurrentDestination can be null when the graph has no current destination;
                // checkNotNull then throws.
                androidx.navigation.NavDestination destination = NavHostFragment.findNavController(fragment4).getCurrentDestination();
                Intrinsics.checkNotNull(destination);
                // Navigating by action id from any other destination would throw
                // IllegalArgumentException in Navigation, so a second tap after leaving the
                // settings screen is ignored.
                if (destination.getId() == R.id.settingFragment) {
                    NavHostFragment.findNavController(fragment4).navigate(R.id.action_settingFragment_to_dataFragment);
                    return;
                }
                return;
            default:
                Fragment hostFragment = this.fragment;
                Intrinsics.checkNotNullParameter(hostFragment, "this$0");
                // The Intent carries the app's own package name under the platform's APP_PACKAGE
                // extra so the system opens this app's page.
                Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", hostFragment.requireContext().getPackageName());
                hostFragment.startActivity(intent);
                return;
        }
    }
}
