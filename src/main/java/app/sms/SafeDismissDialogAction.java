package app.sms;

import android.app.Dialog;

public final class SafeDismissDialogAction extends wa.h_2 implements va.a_2 {
    public final va.a_2<ma.j_2> callback;
    public final Dialog dialog;

    public SafeDismissDialogAction(va.a_2<ma.j_2> callback, Dialog dialog) {
        super(0);
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public Object a() {
        this.callback.a();
        Dialog dialog = this.dialog;
        // Unlike the sibling actions, a null dialog is allowed, and then only the callback runs.
        if (dialog != null) {
            dialog.dismiss();
        }
        return ma.j_2.a;
    }
}
