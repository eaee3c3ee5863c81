package app.ads.dialog;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import adsdk.*;
import android.content.*;
import android.webkit.WebSettings;
import com.google.android.gms.internal.ads.k3_2;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AdDialogTest {
  final Context ctx = RuntimeEnvironment.getApplication();
  final AdDialog dialog = new AdDialog();
  final List<Object> got = new ArrayList<>();

  @Test
  public void debugLoggingPublishes() {
    DebugLoggingState.enabled = true;
    new AdIdDebugLoggingTask(ctx).execute();
    assertTrue(DebugLoggingState.updated && !DebugLoggingState.enabled);
    DebugLoggingState.enabled = true;
    adid.AdIdReader.failureForTest = new java.io.IOException();
    new AdIdDebugLoggingTask(ctx).execute();
    adid.AdIdReader.failureForTest = null;
    assertFalse(DebugLoggingState.enabled);
  }

  @Test
  public void dialogActions() {
    dialog.activity = new android.app.Activity();
    new CancelListener(dialog).onCancel(null);
    new DismissClickListener(dialog).onClick(null, 0);
    for (int kind = 0; kind < 4; kind++) new DispatchRunnable(dialog, kind).run();
    assertEquals(asList(2, 3, 4), asList(dialog.showCount, dialog.dismissCount, dialog.state));
    assertTrue(adruntime.AdApp.instance.activityHelper.opened.contains(dialog.activity));
    var task = new FileWriteTask(ctx, "key", "name");
    task.execute();
    assertEquals(asList("key", "name"), asList(task.writer.target, task.writer.written.get(0)));
  }

  @Test
  public void gestureChoice() {
    var chosen = new AtomicInteger();
    for (int n : new int[] {0, 1, 2, 5}) {
      chosen.set(n);
      new GestureChoiceListener(dialog, chosen, 0, 1, 2).onClick(null, 0);
      got.add(dialog.gestureSettings.gesture);
    }
    assertEquals(asList(null, k3_2.SHAKE, k3_2.FLICK, k3_2.NONE), got);
    assertEquals(4, dialog.dismissCount);
  }

  @Test
  public void receiverByAction() {
    var registry = new com.google.android.gms.ads.internal.util.d_2();
    var monitor = new BroadcastMonitor();
    registry.b.put(new BroadcastReceiver() { public void onReceive(Context c, Intent i) { got.add(i); } }, new IntentFilter("A"));
    registry.b.put(new MultiReceiver(monitor), new IntentFilter("B"));
    new MultiReceiver(registry).onReceive(ctx, new Intent("A"));
    assertEquals(asList(1, 0), asList(got.size(), monitor.updateCount));
    new MultiReceiver(registry).onReceive(ctx, new Intent("B"));
    assertEquals(asList(1, 1), asList(got.size(), monitor.updateCount));
  }

  @Test
  public void userAgentCaches() throws Exception {
    var prefs = ctx.getSharedPreferences("admob_user_agent", 0);
    var ua = WebSettings.getDefaultUserAgent(ctx);
    assertEquals(ua, new TaskCallable(ctx, ctx).call());
    assertFalse(prefs.contains("user_agent"));
    assertEquals(ua, new TaskCallable((Context) null, ctx).call());
    assertEquals(ua, prefs.getString("user_agent", null));
    prefs.edit().putString("user_agent", "cached").commit();
    assertEquals("cached", new TaskCallable(ctx, ctx).call());
  }
}
