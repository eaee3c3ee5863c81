/*
 * Shows the options dialog for one message in a thread. invoke builds five per-message actions
 * (show text, copy, share, delete, forward) and inflates the options layout. It then binds each
 * action, paired with the dialog, to one row through a 500 ms debounced click listener. Rows
 * missing from the layout are skipped. When AppState.isSyncing is set, rows, labels and dividers
 * are restyled before the dialog is shown.
 */
package app.actions;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.AppState;
import app.sms.DismissDialogAction;
import app.sms.DismissDialogCallback;
import app.sms.ViewUtilsKt;
import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Message;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MessageOptionsAction extends Lambda implements Function1 {
    public final ThreadActivity activity;

    public MessageOptionsAction(ThreadActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        Message message = (Message) value;
        Intrinsics.checkNotNullParameter(message, "it");

        ThreadActivity activity = this.activity;

        // Each action captures this message and activity, so a fresh set is made on every call.
        ShowTextDialogAction onText = new ShowTextDialogAction(activity, message);
        CopyMessageAction onCopy = new CopyMessageAction(activity, message);
        ShareTextAction onShare = new ShareTextAction(activity, message);
        ConfirmDeleteMessageAction onDelete = new ConfirmDeleteMessageAction(activity, message);
        ForwardMessageAction onForward = new ForwardMessageAction(activity, message);

        // Kotlin null checks on the receiver and callbacks; all were just created, so they pass.
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(onText, "onText");
        Intrinsics.checkNotNullParameter(onCopy, "onCopy");
        Intrinsics.checkNotNullParameter(onShare, "onShare");
        Intrinsics.checkNotNullParameter(onDelete, "onDelete");
        Intrinsics.checkNotNullParameter(onForward, "onForward");

        // Inflated with a null parent, so the root element's layout parameters are not applied at
        // this point.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_option_thread, null);
        Intrinsics.checkNotNullExpressionValue(dialogView, "from(this).inflate(R.lay\u2026alog_option_thread, null)");

        // Cancelable, so the back key closes it without running any action.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(dialogView)
                .setCancelable(true)
                .create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");

        Window window = dialog.getWindow();
        if (window != null) {
            // Clears the window background so only the layout's own drawables are visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        RelativeLayout rlGroup = dialogView.findViewById(R.id.rlGroup);
        if (rlGroup != null) {
            // Row-to-action mapping: rlGroup runs copy, rlDial shows the text, rlBlock shares,
            // rlDelete confirms deletion and rlForward forwards.
            ViewUtilsKt.setDebouncedClickListener(rlGroup, 500L, new DismissDialogAction(onCopy, dialog));
        }

        RelativeLayout rlDial = dialogView.findViewById(R.id.rlDial);
        if (rlDial != null) {
            ViewUtilsKt.setDebouncedClickListener(rlDial, 500L, new DismissDialogAction(onText, dialog));
        }

        RelativeLayout rlBlock = dialogView.findViewById(R.id.rlBlock);
        if (rlBlock != null) {
            ViewUtilsKt.setDebouncedClickListener(rlBlock, 500L, new DismissDialogAction(onShare, dialog));
        }

        RelativeLayout rlDelete = dialogView.findViewById(R.id.rlDelete);
        if (rlDelete != null) {
            ViewUtilsKt.setDebouncedClickListener(rlDelete, 500L, new DismissDialogAction(onDelete, dialog));
        }

        RelativeLayout rlForward = dialogView.findViewById(R.id.rlForward);
        if (rlForward != null) {
            // Forward alone is wrapped in DismissDialogCallback instead of DismissDialogAction.
            ViewUtilsKt.setDebouncedClickListener(rlForward, 500L, new DismissDialogCallback(onForward, dialog));
        }

        // Dark styling: selector backgrounds on two groups, white text on four labels and a fixed
        // colour on four divider views. Null entries are skipped, so layouts lacking some of these
        // views still work.
        if (AppState.isSyncing) {
            RelativeLayout dialog3 = dialogView.findViewById(R.id.dialog3);
            LinearLayout rlBottom2 = dialogView.findViewById(R.id.rl_bottom2);

            // arrayListOf lets one loop cover both view groups.
            for (ViewGroup vg : CollectionsKt.arrayListOf(new ViewGroup[]{dialog3, rlBottom2})) {
                if (vg != null) {
                    vg.setBackgroundResource(R.drawable.button_selector_dark);
                }
            }

            TextView tvPinDl2 = dialogView.findViewById(R.id.tvPinDl2);
            TextView tvFavorites2 = dialogView.findViewById(R.id.tvFavorites2);
            TextView tvEdit2 = dialogView.findViewById(R.id.tvEdit2);
            TextView tvF = dialogView.findViewById(R.id.tvF);

            for (TextView tv : CollectionsKt.arrayListOf(new TextView[]{tvPinDl2, tvFavorites2, tvEdit2, tvF})) {
                if (tv != null) {
                    tv.setTextColor(Color.WHITE);
                }
            }

            View viewMx = dialogView.findViewById(R.id.viewMx);
            View viewM3x = dialogView.findViewById(R.id.viewM3x);
            View viewM4x = dialogView.findViewById(R.id.viewM4x);
            View viewF = dialogView.findViewById(R.id.viewF);

            for (View v : CollectionsKt.arrayListOf(new View[]{viewMx, viewM3x, viewM4x, viewF})) {
                if (v != null) {
                    v.setBackgroundColor(Color.parseColor("#2c2c2e"));
                }
            }
        }

        // The dialog was just created by the builder, so this check always passes and the dialog
        // is shown on every call.
        if (!dialog.isShowing()) {
            dialog.show();
        }

        return Unit.INSTANCE;
    }
}
