/*
 * Submits a LoadBlockedContactsTask to BackgroundExecutor and returns at once. ShowBlockDialogTask
 * and ShowBlockedContactsAction pass it to BlockNumberDialog as the callback that reloads the
 * blocked list.
 */
package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.BlockFragment;

import java.util.Objects;

import helpers.BackgroundExecutor;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class LoadBlockedNumbersTask extends Lambda implements Function0 {
    public final BlockFragment fragment;

    public LoadBlockedNumbersTask(BlockFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        BlockFragment blockFragment = this.fragment;
        // Throws NullPointerException here, before anything is queued, when the fragment is null.
        Objects.requireNonNull(blockFragment);
        BackgroundExecutor.execute(new LoadBlockedContactsTask(blockFragment));
        return Unit.INSTANCE;
    }
}
