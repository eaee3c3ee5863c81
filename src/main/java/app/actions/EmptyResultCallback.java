/*
 * A stateless shared OnInitializationCompleteListener. ThreadNativeAdListener passes it to
 * MobileAds.initialize before building its fallback banner.
 */
package app.actions;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyResultCallback implements OnInitializationCompleteListener {
    /**
     * One shared instance is enough, since the class has no fields.
     */
    public static final EmptyResultCallback INSTANCE = new EmptyResultCallback();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // The status is only passed to Intrinsics.checkNotNullParameter.
        Intrinsics.checkNotNullParameter(status, "it");
    }
}
