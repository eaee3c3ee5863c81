/*
 * Does the same as PopBackExit: pops the back stack of the exit fragment's nav controller.
 */
package app.ui.actions;

import androidx.navigation.fragment.NavHostFragment;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.ExitFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PopBackExitAlt extends Lambda implements Function0 {
    public final ExitFragment fragment;

    public PopBackExitAlt(ExitFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // popBackStack returns false when nothing can be popped, and that result is ignored here.
        NavHostFragment.findNavController(this.fragment).popBackStack();
        return Unit.INSTANCE;
    }
}
