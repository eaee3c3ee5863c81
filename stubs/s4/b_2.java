// Stand-in for the Google Mobile Ads full-screen ad load callback (obfuscated s4.b_2).
package s4;

public abstract class b_2 {
    /** Load failed. */
    public void a(j4.j_2 loadAdError) {
    }

    /** Loaded: the ad (a fullscreen.ShowableAd). */
    public void b(Object ad) {
    }
}
