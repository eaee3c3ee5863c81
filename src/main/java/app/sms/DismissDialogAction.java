package app.sms;

import android.app.Dialog;

public final class DismissDialogAction extends wa.h_2 implements va.a_2 {
    public final va.a_2<ma.j_2> callback;
    public final Dialog dialog;

    public DismissDialogAction(va.a_2<ma.j_2> callback, Dialog dialog) {
        super(0);
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public Object a() {
        // The callback runs before dismiss, so it still sees the dialog open.
        this.callback.a();
        this.dialog.dismiss();
        return ma.j_2.a;
    }
}
