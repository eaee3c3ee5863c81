package app.sms;

import android.app.Dialog;

public final class DismissAndHideAction extends wa.h_2 implements va.a_2 {
    public final va.a_2<ma.j_2> callback;
    public final Dialog dialog;

    public DismissAndHideAction(va.a_2<ma.j_2> callback, Dialog dialog) {
        super(0);
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public Object a() {
        // The callback is invoked first, then the dialog is dismissed; the order matters.
        this.callback.a();
        this.dialog.dismiss();
        return ma.j_2.a;
    }
}
