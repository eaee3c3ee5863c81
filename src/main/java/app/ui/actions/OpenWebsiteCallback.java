package app.ui.actions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.SettingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens the website after the "Open my website" confirmation. Without an app that handles the link
 * the tap does nothing, as in OpenDeveloperStore.
 */
public final class OpenWebsiteCallback implements Function0<Unit> {
    /** No file names the website; this placeholder stands for it. */
    public static final String WEBSITE_URL = "https://docs.example/";

    public final SettingFragment fragment;

    public OpenWebsiteCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(WEBSITE_URL));
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
        }
        return Unit.INSTANCE;
    }
}
