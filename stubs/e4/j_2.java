// Stand-in for the Firebase/datatransport scheduler initializer: b answers the
// transport contexts, c records what it schedules, d runs a critical section.
package e4;

import java.util.ArrayList;
import java.util.List;

public class j_2 {
    public final Store b = new Store();
    public final Scheduler c = new Scheduler();
    public final Guard d = new Guard();

    public static class Store {
        public final List<x3.r_2> contexts = new ArrayList<>();

        public Iterable<x3.r_2> U() {
            return contexts;
        }
    }

    public static class Scheduler {
        public final List<x3.r_2> scheduled = new ArrayList<>();
        public final List<Integer> attempts = new ArrayList<>();

        public void b(x3.r_2 context, int attempt) {
            scheduled.add(context);
            attempts.add(attempt);
        }
    }

    public static class Guard {
        public Object c(g4.a_2.a_3 section) {
            return section.d();
        }
    }
}
