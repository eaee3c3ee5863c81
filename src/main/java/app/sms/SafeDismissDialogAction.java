/*
 * Zero-argument callback that runs the wrapped callback and then dismisses the dialog when one is
 * present.
 */
package app.sms;

import android.app.Dialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SafeDismissDialogAction extends Lambda implements Function0 {
    public final Function0<Unit> callback;
    public final Dialog dialog;

    public SafeDismissDialogAction(Function0<Unit> callback, Dialog dialog) {
        super(0);
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        this.callback.invoke();
        Dialog dialog = this.dialog;
        // A null dialog is allowed: the callback still runs and only the dismiss is skipped.
        if (dialog != null) {
            dialog.dismiss();
        }
        return Unit.INSTANCE;
    }
}
