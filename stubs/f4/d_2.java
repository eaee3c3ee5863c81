// Stand-in for a datatransport scheduling owner: i() answers a test value.
package f4;

public class d_2 {
    public Object value;

    public Object i() {
        return value;
    }
}
