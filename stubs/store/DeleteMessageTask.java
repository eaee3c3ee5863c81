// Stand-in for the store's delete task: records on the store when run.
package store;

public class DeleteMessageTask implements Runnable {
    public final MessageStore store;
    public final String id;

    public DeleteMessageTask(MessageStore store, String id) {
        this.store = store;
        this.id = id;
    }

    @Override
    public void run() {
        store.calls.add("delete " + id);
    }
}
