/*
 * Fires the exit-to-IAP navigation action from the exit fragment and ignores any failure.
 */
package app.ui.actions;

import androidx.navigation.fragment.NavHostFragment;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.ExitFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class NavigateToIapSafely extends Lambda implements Function0 {
    public final ExitFragment fragment;

    public NavigateToIapSafely(ExitFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Any Exception is swallowed, such as IllegalArgumentException when the current
        // destination has no such action, so a failed jump leaves the screen as it is.
        try {
            NavHostFragment.findNavController(this.fragment).navigate(R.id.action_exitFragment_to_IAPFragment);
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
