/*
 * Hands ArchiveUnpinnedConversations, bound to the same fragment, to BackgroundExecutor and
 * returns at once, so the caller does not wait for archiving to finish.
 */
package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import helpers.BackgroundExecutor;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RunArchiveUnpinned extends Lambda<Unit> implements Function0<Unit> {
    public final HomeFragment fragment;

    public RunArchiveUnpinned(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        BackgroundExecutor.execute(new ArchiveUnpinnedConversations(this.fragment));
        return Unit.INSTANCE;
    }
}
