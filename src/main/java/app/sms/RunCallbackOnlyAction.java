package app.sms;

/**
 * Runs the wrapped callback and nothing else; no dialog is involved.
 */
public final class RunCallbackOnlyAction extends wa.h_2 implements va.a_2 {
    public final va.a_2<ma.j_2> callback;

    public RunCallbackOnlyAction(va.a_2<ma.j_2> callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public Object a() {
        this.callback.a();
        return ma.j_2.a;
    }
}
