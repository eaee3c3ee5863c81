// Stand-in for e3.q_2 (obfuscated commons library: the confirmation dialog). It shows itself on construction; the
// positive button runs the callback.
package e3;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;

public final class q_2 {
    /**
     * Mask bits mark defaulted arguments (Kotlin style): 4 messageId (none), 8 positive (OK), 16 negative (Cancel),
     * 32 cancelOnTouchOutside (true). An empty message shows messageId instead. A negative of 0 shows no such button.
     */
    public q_2(Activity activity, String message, int messageId, int positive, int negative,
               boolean cancelOnTouchOutside, Function0<?> callback, int mask) {
        if ((mask & 4) != 0) messageId = 0;
        if ((mask & 8) != 0) positive = android.R.string.ok;
        if ((mask & 16) != 0) negative = android.R.string.cancel;
        if ((mask & 32) != 0) cancelOnTouchOutside = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setPositiveButton(positive, (d, which) -> {
                    d.dismiss();
                    callback.invoke();
                });
        if (message.isEmpty() && messageId != 0) {
            builder.setMessage(messageId);
        } else {
            builder.setMessage(message);
        }
        if (negative != 0) {
            builder.setNegativeButton(negative, null);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
    }
}
