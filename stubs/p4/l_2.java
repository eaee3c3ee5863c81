// Stand-in for the Google Mobile Ads flag reader: d.c.a(flag) answers the value a
// test put in d.c.values, false by default.
package p4;

import java.util.HashMap;
import java.util.Map;

public class l_2 {
    public static final l_2 d = new l_2();

    public final Flags c = new Flags();

    public static class Flags {
        public final Map<Object, Object> values = new HashMap<>();

        public Object a(Object flag) {
            Object value = values.get(flag);
            return value != null ? value : Boolean.FALSE;
        }
    }
}
