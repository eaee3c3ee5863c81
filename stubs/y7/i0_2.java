// Stand-in for the Crashlytics report sender (obfuscated y7.i0_2; type only).
package y7;

public class i0_2 {
}
