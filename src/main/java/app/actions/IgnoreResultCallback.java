/*
 * A stateless OnInitializationCompleteListener with one shared instance, for ad SDK initialization
 * calls that need a listener but do not act on the outcome.
 */
package app.actions;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.velmelix.smsmessenger.iosmessages.messageiphone.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class IgnoreResultCallback implements OnInitializationCompleteListener {
    public static final IgnoreResultCallback INSTANCE = new IgnoreResultCallback();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // The status is only passed to Intrinsics.checkNotNullParameter and is otherwise ignored.
        Intrinsics.checkNotNullParameter(status, "it");
    }
}
