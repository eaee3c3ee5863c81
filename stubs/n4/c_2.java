// Stand-in for the Google Mobile Ads OnInitializationCompleteListener (obfuscated n4.c_2).
package n4;

public interface c_2 {
    void a(b_2 status);
}
