// Stand-in for the datatransport SynchronizationGuard and its CriticalSection (a_3).
package g4;

public interface a_2 {
    interface a_3 {
        Object d();
    }
}
