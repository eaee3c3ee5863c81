/*
 * Typed zero-argument callback that only invokes the wrapped callback and returns Unit, letting it
 * be passed where a Function0 returning Unit is expected.
 */
package app.sms;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RunCallbackAction extends Lambda<Unit> implements Function0<Unit> {
    public final Function0<Unit> callback;

    public RunCallbackAction(Function0<Unit> callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
