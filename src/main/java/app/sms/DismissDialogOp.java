/*
 * Zero-argument callback that runs the wrapped callback before dismissing the dialog. Any
 * exception from the callback stops execution before dismiss, so the dialog stays open in that
 * case.
 */
package app.sms;

import android.app.Dialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DismissDialogOp extends Lambda implements Function0 {
    public final Function0<Unit> callback;
    public final Dialog dialog;

    public DismissDialogOp(Function0<Unit> callback, Dialog dialog) {
        super(0);
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        this.callback.invoke();
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
