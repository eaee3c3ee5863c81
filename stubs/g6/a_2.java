// Stand-in for the Play services Tasks Continuation (obfuscated g6.a_2).
package g6;

public interface a_2 {
    Object e(g_2 task) throws Exception;
}
