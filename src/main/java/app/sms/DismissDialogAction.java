/*
 * Typed zero-argument callback that calls the wrapped callback and then dismisses the dialog. The
 * order means the callback runs with the dialog still visible, and a throwing callback leaves it
 * open.
 */
package app.sms;

import android.app.Dialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DismissDialogAction extends Lambda<Unit> implements Function0<Unit> {
    public final Function0<Unit> callback;
    public final Dialog dialog;

    public DismissDialogAction(Function0<Unit> callback, Dialog dialog) {
        super(0);
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public Unit invoke() {
        this.callback.invoke();
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
