/*
 * Routes a cancel of the dialog to the owning AdDialog's dismiss(), so cancelling ends the dialog
 * the same way dismissing does.
 */
package app.ads.dialog;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final AdDialog owner;

    public CancelListener(AdDialog adDialog) {
        this.owner = adDialog;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.owner.dismiss();
    }
}
