// Stand-in for a Firebase Messaging intent handler: records the intents; throws failureForTest when set.
package intents;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class IntentHandler {
    public static int serviceState;

    public final List<Intent> handled = new ArrayList<>();
    public RuntimeException failureForTest;

    public void handleIntent(Intent intent) {
        handled.add(intent);
        if (failureForTest != null) {
            throw failureForTest;
        }
    }
}
