/*
 * Invokes the wrapped callback and afterwards dismisses the dialog, returning Unit. Because
 * dismiss comes second, an exception from the callback leaves the dialog open.
 */
package app.sms;

import android.app.Dialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DismissDialogHandler extends Lambda implements Function0 {
    public final Function0<Unit> callback;
    public final Dialog dialog;

    public DismissDialogHandler(Function0<Unit> callback, Dialog dialog) {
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
