package app.actions;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyResultCallback implements n4.c_2 {
    public static final EmptyResultCallback INSTANCE = new EmptyResultCallback();

    @Override
    public final void a(n4.b_2 consentError) {
        // The consent error is only passed to Intrinsics.checkNotNullParameter.
        Intrinsics.checkNotNullParameter(consentError, "it");
    }
}
