// Stand-in for the Crashlytics report sender (type only).
package y7;

public class i0_2 {
}
