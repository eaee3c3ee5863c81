// Stand-in for a component registry's state holder.
package registry;

public final class Registry {
    public static int state;

    private Registry() {
    }
}
