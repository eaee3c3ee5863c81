// Stand-in for the Google Mobile Ads AdError (obfuscated j4.a_2).
package j4;

public class a_2 {
    public final int code;
    public final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
