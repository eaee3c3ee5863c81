/*
 * Pairs the shared RateDialog with the dialog's view; invoke repaints that view's stars and leaves
 * the count for the submit action.
 */
package app.rate;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Chooses 2 stars in the settings rate dialog. */
public final class TwoStarClickAction implements Function0<Unit> {
    public final RateDialog rateDialog;
    public final View dialogView;

    public TwoStarClickAction(RateDialog rateDialog, View dialogView) {
        this.rateDialog = rateDialog;
        this.dialogView = dialogView;
    }

    @Override
    public Unit invoke() {
        // With 2, the first two stars light; like any count below 5, submitting records the rating
        // without opening the store.
        rateDialog.selectStars(dialogView, 2);
        return Unit.INSTANCE;
    }
}
