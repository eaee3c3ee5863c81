package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.MainActivity;

public final class IgnoreResultCallback implements n4.c_2 {
    public static final IgnoreResultCallback INSTANCE = new IgnoreResultCallback();

    @Override
    public final void a(n4.b_2 consentError) {
        // The consent error is only passed to q4.v_2.g and is otherwise ignored.
        int i = MainActivity.initialCount;
        q4.v_2.g(consentError, "it");
    }
}
