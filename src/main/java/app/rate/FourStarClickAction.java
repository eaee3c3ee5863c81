/*
 * Holds the shared RateDialog and the dialog's view; invoke redraws the stars in that view and
 * stores the count that submit reads.
 */
package app.rate;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Chooses 4 stars in the settings rate dialog. */
public final class FourStarClickAction implements Function0<Unit> {
    public final RateDialog rateDialog;
    public final View dialogView;

    public FourStarClickAction(RateDialog rateDialog, View dialogView) {
        this.rateDialog = rateDialog;
        this.dialogView = dialogView;
    }

    @Override
    public Unit invoke() {
        // With 4, stars one to four light and the fifth turns off; submitting then shows the
        // rate_4start toast and does not open the store.
        rateDialog.selectStars(dialogView, 4);
        return Unit.INSTANCE;
    }
}
