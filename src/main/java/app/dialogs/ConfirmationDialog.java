package app.dialogs;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A message with a positive and a negative button, shown as soon as it is constructed. The positive
 * button dismisses the dialog and then runs the callback; the negative button only dismisses it.
 */
public final class ConfirmationDialog {
    public final AlertDialog dialog;

    /**
     * Mask bits mark the arguments left at their defaults, Kotlin style: 4 messageId (none), 8 the
     * positive label (OK), 16 the negative label (Cancel), 32 cancelOnTouchOutside (true). An empty
     * message shows messageId instead.
     */
    public ConfirmationDialog(Activity activity, String message, int messageId, int positiveId, int negativeId,
                              boolean cancelOnTouchOutside, Function0<Unit> callback, int mask) {
        if ((mask & 4) != 0) {
            messageId = 0;
        }
        if ((mask & 8) != 0) {
            positiveId = android.R.string.ok;
        }
        if ((mask & 16) != 0) {
            negativeId = android.R.string.cancel;
        }
        if ((mask & 32) != 0) {
            cancelOnTouchOutside = true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setPositiveButton(positiveId, (d, which) -> {
                    d.dismiss();
                    callback.invoke();
                })
                .setNegativeButton(negativeId, (d, which) -> d.dismiss());
        if (message.isEmpty() && messageId != 0) {
            builder.setMessage(messageId);
        } else {
            builder.setMessage(message);
        }
        this.dialog = builder.create();
        this.dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        this.dialog.show();
    }
}
