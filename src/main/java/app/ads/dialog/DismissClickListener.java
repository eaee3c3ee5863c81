/*
 * Click listener that ignores which button was pressed and the dialog passed in, and always calls
 * the owning AdDialog's dismiss().
 */
package app.ads.dialog;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final AdDialog owner;

    public DismissClickListener(AdDialog adDialog) {
        this.owner = adDialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.dismiss();
    }
}
