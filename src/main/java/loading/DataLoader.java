package loading;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The non-cancelable "loading" dialog shown right before an interstitial. The ad callbacks dismiss
 * the dialog last shown through getDialog().
 */
public final class DataLoader {
    private Dialog dialog;
    private TextView textView;

    /**
     * Shows the dialog with the given text. While the last dialog is still showing, only its text
     * changes, so two calls in a row keep one dialog.
     */
    public final void load(Activity activity, String text) {
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            textView.setText(text);
            return;
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);
        content.addView(new ProgressBar(activity));
        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextColor(Color.BLACK);
        label.setTextSize(17);
        label.setPadding(padding, 0, 0, 0);
        content.addView(label);
        Dialog newDialog = new Dialog(activity);
        newDialog.setOwnerActivity(activity);
        newDialog.setContentView(content);
        newDialog.setCancelable(false);
        newDialog.setCanceledOnTouchOutside(false);
        if (newDialog.getWindow() != null) {
            newDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        this.dialog = newDialog;
        this.textView = label;
        newDialog.show();
    }

    /** The dialog last shown, or null before the first load. */
    public final Dialog getDialog() {
        return dialog;
    }
}
