// Stand-in for the Crashlytics analytics-event receiver.
package w7;

import android.os.Bundle;

public interface a_2 {
    void c(String name, Bundle params);
}
