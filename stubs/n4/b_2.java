// Stand-in for the Google Mobile Ads InitializationStatus (obfuscated n4.b_2).
package n4;

public class b_2 {
}
