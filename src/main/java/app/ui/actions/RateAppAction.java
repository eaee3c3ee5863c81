/*
 * Handles the rating choice made on the exit screen. With no star picked, it only shows a no_star
 * toast. Otherwise it stores RATE_APP as true and branches on isFiveStars. A five-star rating
 * opens the store listing, falling back to the web listing when no app handles market links, then
 * schedules FinishActivityRunnable after 300 ms and MessageAdapter.dismissRunnable after 2 s. A
 * lower rating schedules TaskRunnable2 and RateFallbackRunnable at the same delays instead.
 */
package app.ui.actions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.ExitFragment;

import java.util.Objects;

import app.adapter.MessageAdapter;
import app.core.AppPreferences;
import app.dispatch.FinishActivityRunnable;
import app.dispatch.TaskRunnable2;
import app.util.ComparatorUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RateAppAction extends Lambda implements Function0 {

    public final ExitFragment fragment;
    @Override
    public Object invoke() {
        ExitFragment instance = fragment;
        if (instance.hasRating) {
            AppPreferences prefs = ComparatorUtils.getPreferences(instance);
            Objects.requireNonNull(prefs);
            // RATE_APP is written before the five-star branch, so a rating of any star count is
            // recorded, not only five stars.
            prefs.preferences.edit().putBoolean("RATE_APP", true).apply();

            if (instance.isFiveStars) {
                Uri uri = Uri.parse("market://details?id=" + fragment.requireContext().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Open the store page as its own task, outside the app's back stack
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    instance.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // The http URL carries the same package id, so a browser shows the same
                    // listing the market link would have.
                    Intent fallbackIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + fragment.requireContext().getPackageName()));
                    instance.startActivity(fallbackIntent);
                }
                Toast.makeText(fragment.requireContext(), instance.getString(R.string.rate_5start), Toast.LENGTH_LONG).show();
                // new Handler() binds to the calling thread's looper, so invoke must run on a
                // thread with a looper, such as the main thread. Both delays, 300 ms and 2000 ms,
                // count from this point.
                Handler r = new Handler();
                r.postDelayed(new FinishActivityRunnable(instance), 300);
                new Handler().postDelayed(MessageAdapter.dismissRunnable, 2000);
            } else {
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.rate_4start), Toast.LENGTH_LONG).show();
                Handler r = new Handler();
                r.postDelayed(new TaskRunnable2(instance), 300);
                new Handler().postDelayed(RateFallbackRunnable.INSTANCE, 2000);
            }
        } else {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.no_star), Toast.LENGTH_LONG).show();
        }
        return Unit.INSTANCE;
    }

    public RateAppAction(ExitFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
