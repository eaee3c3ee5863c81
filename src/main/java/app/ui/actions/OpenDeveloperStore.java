/*
 * Opens a Play Store publisher search through a market URI for a fixed developer name. It does
 * nothing if no app on the device handles that intent.
 */
package app.ui.actions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.SettingFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class OpenDeveloperStore extends Lambda implements Function0 {
    public final SettingFragment fragment;

    public OpenDeveloperStore(SettingFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        Fragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        Intrinsics.checkNotNullParameter("SampleDeveloper", "idDeveloper");
        Uri uri = Uri.parse(Intrinsics.stringPlus("market://search?q=pub:", "SampleDeveloper"));
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // If no activity resolves the market scheme, startActivity throws
        // ActivityNotFoundException, which is caught so the tap has no effect.
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
        }
        return Unit.INSTANCE;
    }
}
