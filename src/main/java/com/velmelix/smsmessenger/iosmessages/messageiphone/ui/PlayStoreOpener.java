/*
 * Opens the store listing of one fixed package when invoked, as a no-argument Kotlin callback
 * bound to a ThanksFragment, which starts the activity. It tries a market: URI first and, on
 * ActivityNotFoundException, retries with the web listing URL; it returns Unit.INSTANCE as
 * Function0 requires.
 */
package com.velmelix.smsmessenger.iosmessages.messageiphone.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayStoreOpener extends Lambda implements Function0 {
    public final ThanksFragment fragment;

    public PlayStoreOpener(ThanksFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        ThanksFragment fragment = this.fragment;
        String appId1 = "com.velmelix.thankyou.flashios";
        try {
            // The flags keep the store screen out of history and let it open as its own task and
            // document.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId1)).addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY
                            | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                            | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            ));
        } catch (ActivityNotFoundException e) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appId1)));
        }
        return Unit.INSTANCE;
    }
}
