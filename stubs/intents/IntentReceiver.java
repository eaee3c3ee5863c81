// Stand-in for a Firebase Messaging intent receiver: records the intents.
package intents;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class IntentReceiver {
    public final List<Intent> received = new ArrayList<>();

    public void receive(Intent intent) {
        received.add(intent);
    }
}
