package app.sms;

import android.app.Dialog;

public final class DismissAction extends wa.h_2 implements va.a_2 {
    public final va.a_2<ma.j_2> callback;
    public final Dialog dialog;

    public DismissAction(va.a_2<ma.j_2> callback, Dialog dialog) {
        super(0);
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public Object a() {
        // Dismissal happens only after the callback has completed.
        this.callback.a();
        this.dialog.dismiss();
        return ma.j_2.a;
    }
}
