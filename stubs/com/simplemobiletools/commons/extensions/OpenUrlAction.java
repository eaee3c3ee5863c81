// Stand-in for the commons library's job that opens a license URL; run through Threads.ensureBackgroundThread.
package com.simplemobiletools.commons.extensions;

import android.content.Intent;
import android.net.Uri;

import com.simplemobiletools.commons.activities.LicenseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenUrlAction extends Lambda implements Function0 {
    public final String url;
    public final LicenseActivity activity;

    public OpenUrlAction(String url, LicenseActivity activity) {
        super(0);
        this.url = url;
        this.activity = activity;
    }

    /** Opens the URL with a view intent; no app to open it shows the error toast. */
    @Override
    public Object invoke() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            app.helpers.NotificationHelper.showError(activity, e, 0, 2);
        }
        return Unit.INSTANCE;
    }
}
