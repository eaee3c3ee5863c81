// Stand-in for the Crashlytics analytics-event receiver (obfuscated w7.a_2).
package w7;

import android.os.Bundle;

public interface a_2 {
    void c(String name, Bundle params);
}
