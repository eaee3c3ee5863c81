// Stand-in for a datatransport scheduling owner: f() answers a test value.
package f4;

public class c_2 {
    public Object value;

    public Object f() {
        return value;
    }
}
