package app.sms;

import android.app.Dialog;

public final class DismissDialogHandler extends wa.h_2 implements va.a_2 {
    public final va.a_2<ma.j_2> callback;
    public final Dialog dialog;

    public DismissDialogHandler(va.a_2<ma.j_2> callback, Dialog dialog) {
        super(0);
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public Object a() {
        // The callback sees the dialog still showing, since dismiss comes after it.
        this.callback.a();
        this.dialog.dismiss();
        return ma.j_2.a;
    }
}
