/*
 * Schedules DeleteAllConversations for this fragment on BackgroundExecutor and returns
 * immediately. ConfirmDeleteConversations passes it to the confirmation dialog as the callback
 * that starts deletion.
 */
package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import helpers.BackgroundExecutor;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RunDeleteAllConversations extends Lambda implements Function0 {
    public final HomeFragment fragment;

    public RunDeleteAllConversations(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        BackgroundExecutor.execute(new DeleteAllConversations(this.fragment));
        return Unit.INSTANCE;
    }
}
