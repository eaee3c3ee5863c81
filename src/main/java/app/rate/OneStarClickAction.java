/*
 * Holds the shared RateDialog and the dialog's view; a tap redraws the stars in that view and sets
 * the count that submit reads.
 */
package app.rate;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Chooses one star in the settings rate dialog. */
public final class OneStarClickAction implements Function0<Unit> {
    public final RateDialog rateDialog;
    public final View dialogView;

    public OneStarClickAction(RateDialog rateDialog, View dialogView) {
        this.rateDialog = rateDialog;
        this.dialogView = dialogView;
    }

    @Override
    public Unit invoke() {
        // With 1, only the first star lights; submitting still records RATE_APP but takes the
        // non-store branch, as every count below 5 does.
        rateDialog.selectStars(dialogView, 1);
        return Unit.INSTANCE;
    }
}
