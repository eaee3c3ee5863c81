/*
 * Pairs the shared RateDialog with the dialog's view, so invoke repaints that view's stars and
 * stores the count for the submit action.
 */
package app.rate;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Chooses 3 stars in the settings rate dialog. */
public final class ThreeStarClickAction implements Function0<Unit> {
    public final RateDialog rateDialog;
    public final View dialogView;

    public ThreeStarClickAction(RateDialog rateDialog, View dialogView) {
        this.rateDialog = rateDialog;
        this.dialogView = dialogView;
    }

    @Override
    public Unit invoke() {
        // With 3, stars one to three light and four and five turn off; counts 1 to 4 all submit
        // the same way.
        rateDialog.selectStars(dialogView, 3);
        return Unit.INSTANCE;
    }
}
