// Stand-in for a component registry's pending list (used as a lock): values is null until ready.
package registry;

import java.util.ArrayList;
import java.util.Collection;

public class PendingList {
    public Collection<Object> values;
    public final Collection<Object> pending = new ArrayList<>();
}
