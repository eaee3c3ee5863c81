/*
 * Confirm-button listener for a gesture choice. The shared AtomicInteger holds the currently
 * selected value, and the three ints say which value means idle, shake or flick. On click, the
 * selection is mapped to a gesture and saved through the owner's gestureSettings, and the dialog
 * is then dismissed.
 */
package app.ads.dialog;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.k3_2;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class GestureChoiceListener implements DialogInterface.OnClickListener {
    public final int flickValue;
    public final AtomicInteger state;
    public final AdDialog owner;
    public final int idleValue;
    public final int shakeValue;

    public GestureChoiceListener(AdDialog adDialog, AtomicInteger atomicInteger, int i, int i2, int i3) {
        this.owner = adDialog;
        this.state = atomicInteger;
        this.idleValue = i;
        this.shakeValue = i2;
        this.flickValue = i3;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        AdDialog adDialog = this.owner;
        AtomicInteger atomicInteger = this.state;
        int i2 = this.idleValue;
        int i3 = this.shakeValue;
        int i4 = this.flickValue;
        Objects.requireNonNull(adDialog);
        // If the selection equals idleValue, no gesture is written at all. For example, with idle
        // 0, shake 1 and flick 2, a selection of 2 saves FLICK.
        if (atomicInteger.get() != i2) {
            if (atomicInteger.get() == i3) {
                adDialog.gestureSettings.setGesture(k3_2.SHAKE, true);
            } else if (atomicInteger.get() == i4) {
                adDialog.gestureSettings.setGesture(k3_2.FLICK, true);
            } else {
                // Any selection that matches none of the three values saves NONE.
                adDialog.gestureSettings.setGesture(k3_2.NONE, true);
            }
        }
        // Dismisses whether or not a gesture was saved.
        adDialog.dismiss();
    }
}
