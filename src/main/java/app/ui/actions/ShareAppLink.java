package app.ui.actions;

import android.content.Context;
import android.content.Intent;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.SettingFragment;

import java.util.Objects;

import q4.v_2;
import va.a_2;
import wa.h_2;
import ma.j_2;

public final class ShareAppLink extends h_2 implements a_2 {
    public final SettingFragment fragment;

    public ShareAppLink(SettingFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        Context context = this.fragment.m();
        // When m() returns null, nothing is shared.
        if (context != null) {
            Objects.requireNonNull(this.fragment);
            v_2.g(context, "<this>");
            Context applicationContext = context.getApplicationContext();
            v_2.d(applicationContext);
            // The link is built from the application package name, so it follows the installed
            // package and is not hardcoded.
            String appLink = v_2.k("https://play.google.com/store/apps/details?id=", applicationContext.getPackageName());
            String appName = context.getString(R.string.app_name);
            v_2.e(appName, "getString(R.string.app_name)");
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.app_name));
            // The shared text reads "Download app <app_name>: <link>", while the subject is the
            // app name alone.
            StringBuilder text = new StringBuilder("Download app ");
            text.append(context.getString(R.string.app_name));
            text.append(": ");
            text.append(appLink);
            intent.putExtra("android.intent.extra.TEXT", text.toString());
            // The chooser is titled with share_via, and the user always picks the target app, even
            // when a default is set.
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_via)));
        }
        return j_2.a;
    }
}
