/*
 * Pops the back stack of the nav controller that hosts the settings fragment.
 */
package app.ui.actions;

import androidx.navigation.fragment.NavHostFragment;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.SettingFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PopBackSettings extends Lambda implements Function0 {
    public final SettingFragment fragment;

    public PopBackSettings(SettingFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // The result of popBackStack is ignored, so an empty stack leaves the screen unchanged
        // without any error.
        NavHostFragment.findNavController(this.fragment).popBackStack();
        return Unit.INSTANCE;
    }
}
