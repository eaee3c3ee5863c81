/*
 * Fires the exit-to-settings navigation action from the exit fragment and drops any error it
 * raises.
 */
package app.ui.actions;

import androidx.navigation.fragment.NavHostFragment;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.ExitFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class NavigateToSettingsSafely extends Lambda implements Function0 {
    public final ExitFragment fragment;

    public NavigateToSettingsSafely(ExitFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Catching every Exception means a missing action, or a fragment with no nav controller,
        // ends the call with no navigation and no message.
        try {
            NavHostFragment.findNavController(this.fragment).navigate(R.id.action_exitFragment_to_settingFragment);
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
