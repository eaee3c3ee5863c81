package app.actions;

public final class EmptyResultCallback implements n4.c_2 {
    public static final EmptyResultCallback INSTANCE = new EmptyResultCallback();

    @Override
    public final void a(n4.b_2 consentError) {
        // The consent error is only passed to q4.v_2.g.
        q4.v_2.g(consentError, "it");
    }
}
