/*
 * Only closes the dialog: stars keeps its value, RATE_APP is not written and RateDialog's callback
 * does not run.
 */
package app.rate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Closes the settings rate dialog without rating. */
public final class NoClickAction implements Function0<Unit> {
    public final RateDialog rateDialog;

    public NoClickAction(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public Unit invoke() {
        rateDialog.getDialog().dismiss();
        return Unit.INSTANCE;
    }
}
