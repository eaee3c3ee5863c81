/*
 * Zero-argument callback that runs the wrapped callback and then dismisses the dialog. Because of
 * that order, the callback sees the dialog still showing, and an exception thrown by it leaves the
 * dialog open.
 */
package app.sms;

import android.app.Dialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CloseDialogAction extends Lambda implements Function0 {
    public final Function0<Unit> callback;
    public final Dialog dialog;

    public CloseDialogAction(Function0<Unit> callback, Dialog dialog) {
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
