package app.sms;

import android.app.Dialog;

public final class DismissDialogStep extends wa.h_2 implements va.a_2 {
    public final va.a_2<ma.j_2> callback;
    public final Dialog dialog;

    public DismissDialogStep(va.a_2<ma.j_2> callback, Dialog dialog) {
        super(0);
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public Object a() {
        // The dialog is dismissed only once the callback has returned.
        this.callback.a();
        this.dialog.dismiss();
        return ma.j_2.a;
    }
}
