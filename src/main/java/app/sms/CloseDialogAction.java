package app.sms;

import android.app.Dialog;

public final class CloseDialogAction extends wa.h_2 implements va.a_2 {
    public final va.a_2<ma.j_2> callback;
    public final Dialog dialog;

    public CloseDialogAction(va.a_2<ma.j_2> callback, Dialog dialog) {
        super(0);
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public Object a() {
        // The dialog stays open while the callback runs and closes after it returns.
        this.callback.a();
        this.dialog.dismiss();
        return ma.j_2.a;
    }
}
