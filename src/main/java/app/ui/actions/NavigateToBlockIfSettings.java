/*
 * Navigates from the settings screen to the block screen, but only while the nav controller's
 * current destination is settingFragment. Otherwise it does nothing.
 */
package app.ui.actions;

import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavDestination;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.SettingFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class NavigateToBlockIfSettings extends Lambda implements Function0 {
    public final SettingFragment fragment;

    public NavigateToBlockIfSettings(SettingFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        boolean isOnSettings;
        NavDestination destination = NavHostFragment.findNavController(this.fragment).getCurrentDestination();
        // A null current destination counts as not on settings. The check keeps the action from
        // firing from another destination, where NavController.navigate throws
        // IllegalArgumentException for an action it cannot resolve.
        if (destination == null || destination.getId() != R.id.settingFragment) {
            isOnSettings = false;
        } else {
            isOnSettings = true;
        }
        if (isOnSettings) {
            NavHostFragment.findNavController(this.fragment).navigate(R.id.action_settingFragment_to_blockFragment);
        }
        return Unit.INSTANCE;
    }
}
