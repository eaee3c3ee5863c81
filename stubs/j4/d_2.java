// Stand-in for the Google Mobile Ads AdRequest (obfuscated j4.d_2) and its builder (a_2).
package j4;

public class d_2 {
    public d_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
