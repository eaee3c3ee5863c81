package app.sms;

import android.app.Dialog;

public final class DismissDialogWrapper extends wa.h_2 implements va.a_2 {
    public final va.a_2<ma.j_2> callback;
    public final Dialog dialog;

    public DismissDialogWrapper(va.a_2<ma.j_2> callback, Dialog dialog) {
        super(0);
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public Object a() {
        // The callback runs first and the dialog is dismissed last.
        this.callback.a();
        this.dialog.dismiss();
        return ma.j_2.a;
    }
}
