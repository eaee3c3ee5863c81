// Stand-in for Firebase Analytics' consent settings. Its text is a comma-separated list of the granted
// storage names (e.g. "ANALYTICS_STORAGE"); anything not listed is denied.
package analytics;

import com.google.android.gms.measurement.internal.a_2;

import java.util.HashSet;
import java.util.Set;

public class ConsentState {
    private final Set<String> granted = new HashSet<>();

    public static ConsentState parse(String text) {
        ConsentState state = new ConsentState();
        if (text != null) {
            for (String part : text.split(",")) {
                if (!part.trim().isEmpty()) {
                    state.granted.add(part.trim());
                }
            }
        }
        return state;
    }

    public boolean isGranted(a_2 type) {
        return granted.contains(type.name());
    }
}
