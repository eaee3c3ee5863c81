package app.actions;

import android.view.View;

import app.rate.RateDialog;

/** A tap on the rate dialog's root, outside its card, closes the dialog. */
public final class DismissDialogAction implements View.OnClickListener {
    public final RateDialog rateDialog;

    public DismissDialogAction(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onClick(View view) {
        rateDialog.getDialog().dismiss();
    }
}
