package app.ui.actions;

/**
 * When set, a removal list longer than two ids is turned into a set before the set-minus.
 */
public final class ContainsOptimization {
    public static boolean enabled = false;

    private ContainsOptimization() {
    }
}
