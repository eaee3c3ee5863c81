// Stand-in for the Google Mobile Ads LoadAdError (obfuscated j4.j_2).
package j4;

public class j_2 extends a_2 {
    public j_2(int code, String message) {
        super(code, message);
    }
}
