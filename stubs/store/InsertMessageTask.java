// Stand-in for the store's insert task (by id or by extras): records on the store when run.
package store;

import android.os.Bundle;

public class InsertMessageTask implements Runnable {
    public final MessageStore store;
    public final String id;
    public final Bundle extras;

    public InsertMessageTask(MessageStore store, String id) {
        this.store = store;
        this.id = id;
        this.extras = null;
    }

    public InsertMessageTask(MessageStore store, Bundle extras) {
        this.store = store;
        this.id = null;
        this.extras = extras;
    }

    @Override
    public void run() {
        store.calls.add(extras != null ? "store " + extras : "insert " + id);
    }
}
