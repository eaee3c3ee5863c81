/*
 * Do-nothing click listener, shared as one static INSTANCE wherever a button needs a listener but
 * no action.
 */
package app.ads.dialog;

import android.content.DialogInterface;

public final class EmptyClickListener implements DialogInterface.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
