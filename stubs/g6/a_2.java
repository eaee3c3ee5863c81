// Stand-in for the Play services Tasks Continuation.
package g6;

public interface a_2 {
    Object e(g_2 task) throws Exception;
}
