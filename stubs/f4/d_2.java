// Stand-in for a datatransport scheduling owner (obfuscated f4.d_2): i() answers a test value.
package f4;

public class d_2 {
    public Object value;

    public Object i() {
        return value;
    }
}
