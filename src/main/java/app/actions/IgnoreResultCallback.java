package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class IgnoreResultCallback implements n4.c_2 {
    public static final IgnoreResultCallback INSTANCE = new IgnoreResultCallback();

    @Override
    public final void a(n4.b_2 consentError) {
        // The consent error is only passed to Intrinsics.checkNotNullParameter and is otherwise ignored.
        int i = MainActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(consentError, "it");
    }
}
