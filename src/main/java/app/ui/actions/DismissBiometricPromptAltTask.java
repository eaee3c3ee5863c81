/*
 * Pops the top destination off the navigation back stack of the given BlockFragment, as a
 * zero-argument function returning Unit.
 */
package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.BlockFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import androidx.navigation.fragment.NavHostFragment;

public final class DismissBiometricPromptAltTask extends Lambda implements Function0 {
    public final BlockFragment fragment;

    public DismissBiometricPromptAltTask(BlockFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // If nothing can be popped, NavController returns false and nothing changes.
        NavHostFragment.findNavController(fragment).popBackStack();
        return Unit.INSTANCE;
    }
}
