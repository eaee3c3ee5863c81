/*
 * Runnable that performs one of several AdDialog actions, picked by kind: kinds 0 and 1 show the
 * dialog on its activity, kind 2 opens that activity through AdApp's activityHelper, and any other
 * kind marks the dialog's state as 4 and dismisses it.
 */
package app.ads.dialog;

import adruntime.AdApp;

public final class DispatchRunnable implements Runnable {
    // Selects the action run() performs.
    public final int kind;
    public final AdDialog owner;

    public DispatchRunnable(AdDialog adDialog, int i) {
        this.kind = i;
        // Every branch stores the same owner, so kind alone decides what run() does.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    this.owner = adDialog;
                    return;
                } else {
                    this.owner = adDialog;
                    return;
                }
            }
            this.owner = adDialog;
            return;
        }
        this.owner = adDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                AdDialog adDialog = this.owner;
                adDialog.show(adDialog.activity);
                return;
            } else if (i != 2) {
                // Reached for any kind other than 0, 1 or 2; state is set to 4 before dismiss() is
                // called.
                AdDialog adDialog2 = this.owner;
                adDialog2.state = 4;
                adDialog2.dismiss();
                return;
            } else {
                AdDialog adDialog3 = this.owner;
                AdApp.instance.activityHelper.open(adDialog3.activity);
                return;
            }
        }
        AdDialog adDialog4 = this.owner;
        adDialog4.show(adDialog4.activity);
    }
}
