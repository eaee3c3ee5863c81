// Stand-in for the Google Mobile Ads AdSize (obfuscated j4.e_2).
package j4;

public class e_2 {
    /** The standard banner, 320x50 dp. */
    public static final e_2 h = new e_2(320, 50);

    public final int width;
    public final int height;

    public e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
