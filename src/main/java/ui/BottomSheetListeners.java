package ui;

/**
 * Listener types for bottom sheets.
 */
public final class BottomSheetListeners {
    private BottomSheetListeners() {
    }

    /**
     * Marks a holder of a bottom sheet's state; it declares nothing.
     */
    public interface StateChangeListener {
    }
}
