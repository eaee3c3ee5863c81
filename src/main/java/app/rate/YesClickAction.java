/*
 * Reads the count that the star actions left in RateDialog; the dialog closes and the callback
 * runs only once a count from 1 to 5 is submitted.
 */
package app.rate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;

import app.sms.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Submits the rating chosen in the settings rate dialog, as the exit screen's RateAppAction does:
 * with no star only a hint shows; otherwise the rating is recorded, five stars open the store page,
 * and the dialog closes.
 */
public final class YesClickAction implements Function0<Unit> {
    public final RateDialog rateDialog;
    public final Context context;

    public YesClickAction(RateDialog rateDialog, Context context) {
        this.rateDialog = rateDialog;
        this.context = context;
    }

    @Override
    public Unit invoke() {
        // 0 means no star was tapped; returning here keeps the dialog open so a star can still be
        // picked.
        if (rateDialog.stars == 0) {
            Toast.makeText(context, context.getString(R.string.no_star), Toast.LENGTH_LONG).show();
            return Unit.INSTANCE;
        }
        // Recorded for every count from 1 to 5, not only 5, and before any store page opens.
        AppUtils.getPrefs(context).preferences.edit().putBoolean("RATE_APP", true).apply();
        if (rateDialog.stars == 5) {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The store page opens as its own task and is not kept in history once left.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                } catch (ActivityNotFoundException ignored) {
                }
            }
            Toast.makeText(context, context.getString(R.string.rate_5start), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, context.getString(R.string.rate_4start), Toast.LENGTH_LONG).show();
        }
        // Dismissed before the callback runs, so the callback always finds the dialog already
        // closed.
        rateDialog.getDialog().dismiss();
        rateDialog.callback.invoke();
        return Unit.INSTANCE;
    }
}
