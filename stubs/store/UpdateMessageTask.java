// Stand-in for the store's update task: records on the store when run.
package store;

import android.os.Bundle;

public class UpdateMessageTask implements Runnable {
    public final MessageStore store;
    public final String id;
    public final String name;
    public final Bundle extras;

    public UpdateMessageTask(MessageStore store, String id, String name, Bundle extras) {
        this.store = store;
        this.id = id;
        this.name = name;
        this.extras = extras;
    }

    @Override
    public void run() {
        store.calls.add("update " + id + " " + name);
    }
}
