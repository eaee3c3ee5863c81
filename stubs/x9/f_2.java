// Stand-in for x9.f_2 (obfuscated commons library: Context helpers): blocking a number and the error toast.
package x9;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.widget.Toast;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;

public final class f_2 {
    private f_2() {
    }

    /** Adds the number to the device's blocked numbers; a failure shows the error toast. */
    public static void a(Context context, String number) {
        ContentValues values = new ContentValues();
        values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number);
        try {
            context.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
        } catch (Exception e) {
            w(context, e, 0, 2);
        }
    }

    /**
     * Shows the exception in a toast, on the main thread whatever thread calls it. Bit 2 of mask: length defaulted
     * (Toast.LENGTH_LONG).
     */
    public static void w(Context context, Exception exception, int length, int mask) {
        int duration = (mask & 2) != 0 ? Toast.LENGTH_LONG : length;
        String text = context.getString(R.string.an_error_occurred, exception.toString());
        Runnable show = () -> Toast.makeText(context.getApplicationContext(), text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
