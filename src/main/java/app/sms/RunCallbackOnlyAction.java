/*
 * Zero-argument callback that invokes the wrapped callback and returns Unit; it touches no dialog
 * or other state of its own.
 */
package app.sms;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RunCallbackOnlyAction extends Lambda implements Function0 {
    public final Function0<Unit> callback;

    public RunCallbackOnlyAction(Function0<Unit> callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
