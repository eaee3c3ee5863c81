// Stand-in for the Google Mobile Ads AdListener (obfuscated j4.b_2); every callback is overridable.
package j4;

public abstract class b_2 {
    /** Closed. */
    public void b() {
    }

    /** Load failed. */
    public void c(j_2 loadAdError) {
    }

    /** Impression. */
    public void d() {
    }

    /** Loaded. */
    public void e() {
    }

    /** Opened. */
    public void f() {
    }

    /** Clicked. */
    public void x() {
    }
}
