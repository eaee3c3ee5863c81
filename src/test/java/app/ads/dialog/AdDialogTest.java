/*
 * Exercises small ad helpers under Robolectric: the debug-logging task, dialog listeners and
 * runnables, gesture choice, a receiver that dispatches by intent action, the user-agent cache,
 * and several TaskCallable constructors whose call either forwards a value or builds one. Each
 * test builds its collaborators directly, sets their public fields, runs the helper and then reads
 * the fields or results back. got collects values received during one test.
 */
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
    // The task both turns logging off and marks the state as updated.
    assertTrue(DebugLoggingState.updated && !DebugLoggingState.enabled);
    DebugLoggingState.enabled = true;
    // Making the ad id read fail must still leave logging off; the failure is cleared right after
    // so later reads work.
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
    // Together with the cancel and dismiss calls above, running kinds 0 to 3 yields showCount 2,
    // dismissCount 3 and state 4.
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
      // With the choices 0, 1 and 2 given, a chosen value of 0 leaves gesture null, 1 gives SHAKE,
      // 2 gives FLICK and 5 gives NONE; every click also dismisses, giving 4 dismissals.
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
    // Only receivers whose filter matches the action run: "A" reaches the logging receiver alone,
    // and "B" reaches the nested MultiReceiver, which updates the monitor once.
    new MultiReceiver(registry).onReceive(ctx, new Intent("A"));
    assertEquals(asList(1, 0), asList(got.size(), monitor.updateCount));
    new MultiReceiver(registry).onReceive(ctx, new Intent("B"));
    assertEquals(asList(1, 1), asList(got.size(), monitor.updateCount));
  }

  @Test
  public void userAgentCaches() throws Exception {
    var prefs = ctx.getSharedPreferences("admob_user_agent", 0);
    var ua = WebSettings.getDefaultUserAgent(ctx);
    // With a context as first argument the default agent is returned and not stored; with null
    // first it is written under "user_agent"; once a value is stored it is returned instead of the
    // default.
    assertEquals(ua, new TaskCallable(ctx, ctx).call());
    assertFalse(prefs.contains("user_agent"));
    assertEquals(ua, new TaskCallable((Context) null, ctx).call());
    assertEquals(ua, prefs.getString("user_agent", null));
    prefs.edit().putString("user_agent", "cached").commit();
    assertEquals("cached", new TaskCallable(ctx, ctx).call());
  }

  @Test
  public void callablesForward() throws Exception {
    var ids = new com.google.android.gms.internal.ads.i1_2();
    ids.appInstanceId = "id";
    var factory = new RequestInfoFactory();
    factory.tag = "t";
    factory.stringProvider = () -> new AdFuture("s");
    var bundle = new android.os.Bundle();
    var json = new org.json.JSONObject();
    var extras = new ResponseExtras();
    var store = new analytics.ConfigStore();
    // The constructor's argument types decide what call builds: a factory and a bundle future give
    // an f1_2 holding the bundle, string and tag; two futures give a ParsedResponse; a store and
    // an app id give a NamedFunction "internal.remoteConfig".
    var info = (com.google.android.gms.internal.ads.f1_2) new TaskCallable(factory, new AdFuture(bundle)).call();
    var parsed = (ParsedResponse) new TaskCallable(new AdFuture(json), new AdFuture(extras)).call();
    var fn = (analyticsscript.NamedFunction) new TaskCallable(store, "app").call();
    assertEquals(asList("id", ctx, bundle, "s", "t", json, extras, "internal.remoteConfig", store, "app"),
        asList(new TaskCallable(ids, ctx).call(), new TaskCallable(new ContextLookup(c -> c), ctx).call(), info.bundle,
            info.value, info.tag, parsed.json, parsed.extras, fn.name, fn.action.store, fn.action.appId));
  }

  @Test
  public void consumersGetTheValue() throws Exception {
    var obj = new Object();
    // The null future in the middle is skipped, both consumers receive obj, and call returns obj
    // itself.
    List<AdFuture> futures = asList(new AdFuture((ResultConsumer) got::add), new AdFuture(null), new AdFuture((ResultConsumer) got::add));
    assertSame(obj, new TaskCallable(futures, obj).call());
    assertEquals(asList(obj, obj), got);
  }

  @Test
  public void instanceIdNeedsBothConsents() throws Exception {
    var service = new analytics.MeasurementService();
    var app = new analytics.AppInfo();
    app.appId = "a";
    app.consentSettings = "ANALYTICS_STORAGE";
    service.appInstanceIds.put("a", "iid");
    // The instance id comes back only when stored consents grant the app's consentSettings: null
    // with no consents, "iid" once ANALYTICS_STORAGE is granted, null again for AD_STORAGE. Each
    // denial logs one debug line, and a null appId throws.
    assertNull(new TaskCallable(service, app).call());
    service.consents.put("a", analytics.ConsentState.parse("ANALYTICS_STORAGE"));
    assertEquals("iid", new TaskCallable(service, app).call());
    app.consentSettings = "AD_STORAGE";
    assertNull(new TaskCallable(service, app).call());
    assertEquals(2, service.getLogger().debugChannel.lines.size());
    app.appId = null;
    assertThrows(NullPointerException.class, () -> new TaskCallable(service, app).call());
  }
}
