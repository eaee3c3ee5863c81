/*
 * Navigates from settings to the IAP screen when the current destination is settingFragment and
 * the stored preferences report premium. In every other case it returns without navigating.
 */
package app.ui.actions;

import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavDestination;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.SettingFragment;

import app.core.AppPreferences;
import app.util.ComparatorUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class NavigateToIapIfPurchasable extends Lambda implements Function0 {
    public final SettingFragment fragment;

    public NavigateToIapIfPurchasable(SettingFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        NavDestination destination = NavHostFragment.findNavController(this.fragment).getCurrentDestination();
        Intrinsics.checkNotNull(destination);
        // Unlike NavigateToBlockIfSettings, there is no null branch for the destination here. Its
        // id is read directly after checkNotNull.
        if (destination.getId() == R.id.settingFragment) {
            AppPreferences preferences = ComparatorUtils.getPreferences(this.fragment);
            // A null result from getPreferences is handled the same way: it throws
            // NullPointerException instead of being skipped.
            Intrinsics.checkNotNull(preferences);
            // The jump happens only when isPremium() is true. A false value leaves the user on
            // settings with no message.
            if (preferences.isPremium()) {
                NavHostFragment.findNavController(this.fragment).navigate(R.id.action_settingFragment_to_IAPFragment);
            }
        }
        return Unit.INSTANCE;
    }
}
