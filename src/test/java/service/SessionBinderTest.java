/*
 * Checks that SessionBinder forwards to a MessageStore: getters run at once and return the store's
 * values, while delete, insert, update and store are posted through the store's executor, here a
 * list, and take effect only when the queued runnables run, in call order.
 */
package service;

import static org.junit.Assert.*;

import android.os.Bundle;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import store.MessageStore;

@RunWith(RobolectricTestRunner.class)
public class SessionBinderTest {
  @Test
  public void forwards() {
    List<Runnable> queued = new ArrayList<>();
    MessageStore store = new MessageStore(queued::add);
    store.name = "n";
    SessionBinder binder = new SessionBinder(store);
    Bundle extras = new Bundle();
    binder.deleteMessage("1");
    binder.insertMessage("2");
    binder.updateMessage("3", "u", extras);
    binder.storeMessage(extras);
    assertEquals("n", binder.getName());
    assertSame(store.messages, binder.getMessages("a", "b"));
    assertEquals(Arrays.asList("getName", "getMessages a b"), store.calls);
    // Cleared so the next check sees only the calls made by the queued runnables.
    store.calls.clear();
    queued.forEach(Runnable::run);
    assertEquals(Arrays.asList("delete 1", "insert 2", "update 3 u", "store " + extras), store.calls);
  }
}
