/*
 * Runs CallbackDispatcher, TaskRunnable, TaskRunnable2, RunnableTask and ActionRunnable over many
 * kinds of target and checks the effect each has on that target. Several tests pass results or
 * failures through g6.g_2 to see how a continuation reacts to each, while others check views and
 * services reset by a runnable. got records values delivered to callbacks within one test.
 */
package app.dispatch;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.*;
import android.os.Bundle;
import android.widget.TextView;
import com.andrognito.patternlockview.PatternLockView;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;
import com.simplemobiletools.commons.views.PatternTab;
import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import intents.*;
import java.io.*;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import tasks.Completer;

@RunWith(RobolectricTestRunner.class)
public class DispatchTest {
  final Context ctx = RuntimeEnvironment.getApplication();
  final List<Object> got = new ArrayList<>();

  @Test
  public void dispatcherAnswers() {
    var d = new f4.d_2();
    var c = new f4.c_2();
    d.value = "i";
    c.value = "f";
    var latch = new CountDownLatch(1);
    var init = new e4.j_2();
    init.b.contexts.addAll(asList(new x3.r_2(), new x3.r_2()));
    var instance = new r8.c_2();
    // The wrapped callback receives the event name, so got starts with "ev".
    new CallbackDispatcher(new u7.b_2((n, b) -> got.add(n))).c("ev", null);
    new TaskRunnable2(init).run();
    new TaskRunnable2(instance).run();
    // d returns each holder's value; e(null) on a latch returns null and counts it down to 0; the
    // init target makes one attempt per context and schedules both contexts.
    assertEquals(asList("i", "f", null, 0L, "ev", false, asList(1, 1)), asList(new CallbackDispatcher(d).d(),
        new CallbackDispatcher(c).d(), new CallbackDispatcher(latch).e(null), latch.getCount(), got.get(0),
        instance.lastFlag, init.c.attempts));
    assertEquals(init.b.contexts, init.c.scheduled);
  }

  /**
   * Puts the upper-cased key under key, or passes a null bundle when key is empty, and returns
   * either the result or the exception's message, so callers see only text.
   */
  static Object reply(String key) {
    Bundle b = new Bundle();
    b.putString(key, key.toUpperCase());
    try {
      return new CallbackDispatcher(new w8.r_2()).e(new g6.g_2(key.isEmpty() ? null : b, null));
    } catch (Exception e) {
      return e.getMessage();
    }
  }

  @Test
  public void taskContinuations() throws IOException {
    File f = File.createTempFile("report", ".txt");
    var sender = new CallbackDispatcher(new y7.i0_2());
    assertEquals(true, sender.e(new g6.g_2(new y7.y_2("s", f), null)));
    assertEquals(false, sender.e(new g6.g_2(null, new IOException())));
    // The sender returns true for a result and false for a failure, and the report file is gone
    // after both calls.
    assertFalse(f.exists());
    // Known keys yield their upper-cased value or error; a bundle with no known key, or none at
    // all, yields SERVICE_NOT_AVAILABLE.
    assertEquals(asList("REGISTRATION_ID", "UNREGISTERED", "ERROR", "SERVICE_NOT_AVAILABLE", "SERVICE_NOT_AVAILABLE"),
        asList(reply("registration_id"), reply("unregistered"), reply("error"), reply("x"), reply("")));
    Bundle rst = new Bundle();
    rst.putString("error", "RST");
    // An error value of "RST" surfaces as an IOException with message INSTANCE_ID_RESET.
    assertEquals("INSTANCE_ID_RESET", assertThrows(IOException.class,
        () -> new CallbackDispatcher(new w8.r_2()).e(new g6.g_2(rst, null))).getMessage());
  }

  @Test
  public void runnablesForward() {
    var list = new registry.PendingList();
    var holder = new provider.ResultHolder("r");
    new RunnableTask(list, holder).run();
    list.values = new ArrayList<>();
    // With values null the holder goes to pending; once values exists, the second run stores the
    // held result "r" there.
    new RunnableTask(list, holder).run();
    var receiver = new IntentReceiver();
    var intent = new Intent();
    new RunnableTask(receiver, intent).run();
    var event = new events.MessageEvent();
    new TaskRunnable(new AbstractMap.SimpleEntry<>((events.EventListener) got::add, 0), event).run();
    assertEquals(asList(holder, "r", intent, event), asList(list.pending.iterator().next(), list.values.iterator().next(),
        receiver.received.get(0), got.get(0)));
  }

  @Test
  public void alwaysCompletes() {
    var h = new IntentHandler();
    Completer done = new Completer(), failed = new Completer();
    new ActionRunnable(h, new Intent(), done).run();
    h.failureForTest = new IllegalStateException();
    assertThrows(IllegalStateException.class, () -> new ActionRunnable(h, new Intent(), failed).run());
    // The completer is marked done both when the handler returns and when it throws.
    assertTrue(done.task.done && failed.task.done);
  }

  @Test
  public void viewKinds() {
    var f = new RecyclerViewFastScroller(ctx, null);
    f.A.setScaleX(2);
    new TaskRunnable2(f).run();
    // Running the fast scroller's task resets its view scale from 2 to 1.
    assertEquals(1f, f.A.getScaleX(), 0);
    f.A = null;
    // With the view cleared, running throws UninitializedPropertyAccessException.
    assertThrows(kotlin.UninitializedPropertyAccessException.class, () -> new TaskRunnable2(f).run());
    var tab = new PatternTab(ctx, null);
    var view = (PatternLockView) tab.a(R.id.pattern_lock_view);
    view.pattern.add(1);
    tab.p = "12";
    tab.q = "34";
    new TaskRunnable2(tab).run();
    // When q is non-empty and differs from p, the drawn pattern is cleared and p kept.
    assertTrue(view.pattern.isEmpty() && tab.p.equals("12"));
    tab.q = "";
    new TaskRunnable2(tab).run();
    // An empty q resets p to "" and the title to the insert_pattern text.
    assertEquals(asList("", ctx.getString(R.string.insert_pattern)),
        asList(tab.p, ((TextView) tab.a(R.id.pattern_lock_title)).getText().toString()));
  }

  @Test
  public void jobServiceFinishes() {
    var service = Robolectric.setupService(com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService.class);
    new TaskRunnable(service, new android.app.job.JobParameters(null, null, 1, null, null, null, 0, false, false, false, null, null, null)).run();
    assertTrue(Shadows.shadowOf(service).getIsJobFinished());
    // The job is finished without asking for a reschedule.
    assertFalse(Shadows.shadowOf(service).getIsRescheduleNeeded());
  }

  @Test
  public void thumbnailResumes() {
    var loader = new images.ThumbnailLoader();
    loader.bitmap = "bmp";
    Completer ok = new Completer(), bad = new Completer();
    new TaskRunnable(loader, ok).run();
    loader.failure = new IOException();
    new TaskRunnable(loader, bad).run();
    assertEquals(asList("bmp", null, loader.failure, null), asList(ok.continuation.value, ok.continuation.error,
        bad.continuation.error, bad.continuation.value));
    // Both paths resume the continuation: success with the bitmap and no error, failure with the
    // error and no value.
    assertTrue(ok.continuation.resumed && bad.continuation.resumed);
  }
}
