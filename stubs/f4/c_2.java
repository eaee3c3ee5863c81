// Stand-in for a datatransport scheduling owner (obfuscated f4.c_2): f() answers a test value.
package f4;

public class c_2 {
    public Object value;

    public Object f() {
        return value;
    }
}
