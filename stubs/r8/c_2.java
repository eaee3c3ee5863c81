// Stand-in for a Firebase component instance: b(flag) records the flag.
package r8;

public class c_2 {
    public static final Object m = new Object();

    public Boolean lastFlag;

    public void b(boolean flag) {
        lastFlag = flag;
    }
}
