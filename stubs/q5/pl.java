// Stand-in for the Google Mobile Ads flag table: x7 is the case-insensitive ad-unit
// pattern flag.
package q5;

public final class pl {
    public static final Object x7 = "x7";

    private pl() {
    }
}
