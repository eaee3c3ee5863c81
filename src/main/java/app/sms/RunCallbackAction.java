package app.sms;

/**
 * Wraps a callback as an action without touching any dialog.
 */
public final class RunCallbackAction extends wa.h_2 implements va.a_2 {
    public final va.a_2<ma.j_2> callback;

    public RunCallbackAction(va.a_2<ma.j_2> callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public Object a() {
        this.callback.a();
        return ma.j_2.a;
    }
}
