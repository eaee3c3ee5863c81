// Stand-in for the Google Mobile Ads FullScreenContentCallback (obfuscated j4.i_2).
package j4;

public abstract class i_2 {
    /** Clicked. */
    public void a() {
    }

    /** Dismissed. */
    public void b() {
    }

    /** Failed to show. */
    public void c(a_2 adError) {
    }

    /** Impression. */
    public void d() {
    }

    /** Shown. */
    public void e() {
    }
}
