/*
 * Wraps a reload of the thread screen in a Function0 so it can be passed as a callback. When
 * invoked, it calls ThreadActivity's static reloadThread.
 */
package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThreadRefreshAction extends Lambda implements Function0 {
    public final ThreadActivity activity;

    public ThreadRefreshAction(ThreadActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        ThreadActivity.reloadThread(this.activity);
        return Unit.INSTANCE;
    }
}
