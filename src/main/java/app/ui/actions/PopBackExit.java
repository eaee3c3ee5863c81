/*
 * Pops the back stack of the nav controller that hosts the exit fragment.
 */
package app.ui.actions;

import androidx.navigation.fragment.NavHostFragment;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.ExitFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PopBackExit extends Lambda implements Function0 {
    public final ExitFragment fragment;

    public PopBackExit(ExitFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // The boolean from popBackStack is dropped, so an empty back stack ends the call silently.
        NavHostFragment.findNavController(this.fragment).popBackStack();
        return Unit.INSTANCE;
    }
}
