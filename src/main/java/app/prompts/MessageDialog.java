package app.prompts;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A message with one OK button, shown as soon as it is constructed; OK dismisses it and runs the
 * callback.
 */
public final class MessageDialog {
    public final AlertDialog dialog;

    public MessageDialog(Activity activity, Function0<Unit> onOk) {
        this.dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.message_dialog_text)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    d.dismiss();
                    onOk.invoke();
                })
                .create();
        this.dialog.show();
    }
}
