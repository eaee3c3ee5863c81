/*
 * Keeps a BottomSheetBehavior together with a flag for whether the sheet may be hidden, and acts
 * as a BottomSheetListeners.StateChangeListener.
 */
package app.sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ui.BottomSheetListeners;

public class BottomSheetHolder implements BottomSheetListeners.StateChangeListener {
    public final BottomSheetBehavior behavior;

    public final boolean hideable;

    public BottomSheetHolder(BottomSheetBehavior behavior, boolean hideable) {
        this.behavior = behavior;
        this.hideable = hideable;
    }
}
