/*
 * Tests node disposal and a task queue: disposing the node that is a job's whole state resets it
 * to the empty active marker, disposing a listed node unlinks it and marks it removed, tasks run
 * in the order enqueued, and shutdown runs once, when the last acquisition is released.
 */
package db;

import static org.junit.Assert.*;

import java.util.*;
import kotlin.coroutines.CoroutineContext;
import org.junit.Test;

public class JobTest {
  final JobSupport job = new JobSupport();
  final JobNodeHandle<JobSupport> node = new JobNodeHandle<JobSupport>(job) {};

  @Test
  public void disposeSoleNode() {
    job.state = node;
    node.dispose();
    assertSame(JobSupportKt.EMPTY_ACTIVE_STATE, job.state);
    Object other = job.state = new JobNodeHandle<JobSupport>(job) {};
    // node is no longer the state, so disposing it leaves the other state untouched.
    node.dispose();
    assertSame(other, job.state);
  }

  @Test
  public void disposeListedNode() {
    NodeList list = new NodeList();
    list.next = list.prev = node;
    node.next = node.prev = list;
    job.state = list;
    node.dispose();
    // A second dispose is harmless; the list is back to an empty ring pointing at itself.
    node.dispose();
    assertTrue(node.next instanceof fb.RemovedNode && list.next == list && list.prev == list);
  }

  static class Queue extends TaskQueueBase {
    int shutdowns;
    @Override public void dispatch(CoroutineContext c, Runnable r) { }
    @Override protected void shutdown() { shutdowns++; }
  }

  @Test
  public void tasksInOrder() {
    Queue q = new Queue();
    List<Integer> ran = new ArrayList<>(), want = new ArrayList<>();
    assertFalse(q.processNextTask());
    for (int n = 0; n < 20; n++) {
      int k = n;
      want.add(n);
      q.enqueue((Task<Object>) () -> ran.add(k));
    }
    // Drains until processNextTask reports there was nothing to run.
    while (q.processNextTask()) { }
    assertEquals(want, ran);
  }

  @Test
  public void shutdownOnLastRelease() {
    Queue q = new Queue();
    q.acquire(true);
    assertTrue(q.isUnconfinedRunning());
    q.release(true);
    assertFalse(q.isUnconfinedRunning());
    q.acquire(false);
    q.acquire(true);
    // Confined and unconfined acquisitions are counted together; shutdown waits until both are
    // released.
    q.release(false);
    assertEquals(0, q.shutdowns);
    q.release(true);
    assertEquals(1, q.shutdowns);
  }
}
