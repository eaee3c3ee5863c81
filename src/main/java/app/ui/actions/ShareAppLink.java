/*
 * Opens the system share chooser with a plain-text message that names the app and links to its
 * Play Store page. The link is built from the application's package name.
 */
package app.ui.actions;

import android.content.Context;
import android.content.Intent;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.SettingFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ShareAppLink extends Lambda implements Function0 {
    public final SettingFragment fragment;

    public ShareAppLink(SettingFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        Context context = this.fragment.getContext();
        // When getContext() returns null, nothing is shared.
        if (context != null) {
            // The requireNonNull and checkNotNull calls below throw NullPointerException if the
            // fragment or the application context is null. They do not return quietly.
            Objects.requireNonNull(this.fragment);
            Intrinsics.checkNotNullParameter(context, "<this>");
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNull(applicationContext);
            String appLink = Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", applicationContext.getPackageName());
            String appName = context.getString(R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(appName, "getString(R.string.app_name)");
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.app_name));
            // With an app_name of Foo, the text reads "Download app Foo: " followed by the link.
            StringBuilder text = new StringBuilder("Download app ");
            text.append(context.getString(R.string.app_name));
            text.append(": ");
            text.append(appLink);
            intent.putExtra("android.intent.extra.TEXT", text.toString());
            // createChooser wraps the SEND intent so the user picks a target app each time, under
            // the share_via title. startActivity runs on the fragment's context.
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_via)));
        }
        return Unit.INSTANCE;
    }
}
