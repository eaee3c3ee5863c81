/*
 * Shows a message's full body in a dialog inflated from dialog_select_text, with one OK button,
 * and passes the dialog on to ActivityUtils.setupDialog.
 */
package app.actions;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import kotlin.text.StringsKt;
import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Message;
import com.simplemobiletools.commons.views.MyTextView;
import extensions.ActivityUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ads.dialog.EmptyClickListener;

import java.util.Objects;

public final class ShowTextDialogAction extends Lambda implements Function0 {
    public final ThreadActivity activity;
    public final Message message;

    public ShowTextDialogAction(ThreadActivity activity, Message message) {
        super(0);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public Object invoke() {
        ThreadActivity activity = this.activity;
        Message msg = this.message;

        Objects.requireNonNull(activity);

        // Only bodies whose trimmed text is non-empty open the dialog. Otherwise the call does
        // nothing.
        if (StringsKt.trim(msg.body).toString().length() > 0) {
            // The untrimmed body is shown; trimming only decides whether the dialog opens.
            String text = msg.body;
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(text, "text");

            View view = activity.getLayoutInflater().inflate(R.layout.dialog_select_text, null);
            ((MyTextView) view.findViewById(R.id.dialog_select_text_value)).setText(text);

            // This is the androidx AlertDialog, unlike the framework one used by
            // MessageOptionsAction.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // OK is given the shared EmptyClickListener.INSTANCE, so this class attaches no code
            // of its own to that button.
            builder.setPositiveButton(R.string.ok, EmptyClickListener.INSTANCE);
            // The created dialog is not shown at this line; setupDialog receives it together with
            // the inflated view.
            ActivityUtils.setupDialog(activity, view, builder.create(), 0, null, false, null, 60);
        }

        return Unit.INSTANCE;
    }
}
