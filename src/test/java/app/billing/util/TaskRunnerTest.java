/*
 * Drives TaskRunner with many kinds of target and checks each target's effect: billing listeners,
 * ad callbacks, forwarding to ad components, queued IPC sends, the shield gate, media controller
 * preparation, spinner cleanup, reflective method lookup and error pings. The run helper casts
 * each argument to TaskRunner and runs them in order, so entries reach the shared log in the order
 * the runners are listed.
 */
package app.billing.util;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import adcallback.*;
import adclient.*;
import adruntime.AdApp;
import adsdk.*;
import android.graphics.Bitmap;
import android.os.*;
import android.view.*;
import android.widget.FrameLayout;
import com.google.android.gms.cloudmessaging.b_2;
import com.google.android.gms.internal.ads.*;
import ipc.PendingRequest;
import java.util.*;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {
  final android.content.Context ctx = RuntimeEnvironment.getApplication();
  final List<Object> log = new ArrayList<>();

  static void run(Object... runners) {
    for (Object r : runners) ((TaskRunner) r).run();
  }

  @Test
  public void listenersHearTheOutcome() {
    var client = new com.android.billingclient.api.b_2("v", true, ctx, null);
    // Starting from state 2 with a service set, running the connection resets state to 0 and
    // clears service; both listeners get g2.m_2.l, the SKU listener logging the result because its
    // list is null.
    client.state = 2;
    client.service = client;
    run(new TaskRunner(new BillingConnection(client, new g2.b_2() {
      public void a(BillingResult r) { log.add(r); }
      public void b() { }
    })), new TaskRunner((SkuDetailsResponseListener) (r, list) -> log.add(list == null ? r : list)));
    assertEquals(asList(0, null, g2.m_2.l, g2.m_2.l), asList(client.state, client.service, log.get(0), log.get(1)));
    log.clear();
    var failed = new AdFailedCallback();
    var complete = new AdCompleteCallback();
    // With no listeners set the first runs must do nothing, so the log only holds 1 and an empty
    // list from the second runs.
    run(new TaskRunner(failed), new TaskRunner(complete));
    failed.listener = log::add;
    complete.listener = log::add;
    run(new TaskRunner(failed), new TaskRunner(complete));
    assertEquals(asList(1, Collections.emptyList()), log);
    // A listener throwing RemoteException must not escape run; the test passes only if the runner
    // handles it.
    failed.listener = code -> { throw new RemoteException(); };
    run(new TaskRunner(failed));
  }

  @Test
  public void forwardingKinds() {
    var holder = new AdHolder();
    holder.binder = new DefaultAdBinder();
    var context = new AdContext();
    var spinner = new AdSpinner();
    var renderer = new AdRenderer();
    var worker = new AdWorker();
    var viewHolder = new AdViewHolder();
    var overlay = new u1_2();
    var handle = new AdRequestHandle();
    // Registering the handle lets its runner remove it, which the later contains check expects as
    // false.
    AdApp.INSTANCE.requestRegistry.active.add(handle);
    var host = new c2_2();
    var delegate = new h2_2();
    var loader = new AdLoader();
    loader.owner.listener = () -> log.add("loaded");
    var responder = new AdResponder();
    var flag = new AdFlag();
    var api = new com.google.android.gms.common.api.internal.d_2();
    FutureTask open = new FutureTask(), done = new FutureTask();
    // done is completed with false before running; its runner must not change that, while open's
    // runner completes it with true.
    done.result.complete(false);
    var view = new p2_2();
    run(new TaskRunner((adaction.AdAction) () -> log.add("perform")),
        new TaskRunner(new app.ads.dialog.AdTaskThread() { public void execute() { log.add("execute"); } }),
        new TaskRunner(api), new TaskRunner(holder), new TaskRunner(context), new TaskRunner(spinner),
        new TaskRunner(renderer), new TaskRunner(worker), new TaskRunner(viewHolder), new TaskRunner(overlay),
        new TaskRunner(handle), new TaskRunner(host), new TaskRunner(delegate), new TaskRunner(loader),
        new TaskRunner(responder), new TaskRunner(flag), new TaskRunner(open), new TaskRunner(done),
        new TaskRunner(view), new TaskRunner((AdDestroyable) () -> log.add("destroy")));
    // The renderer's first run had no remote and logged nothing; with one set, the second run logs
    // "release".
    renderer.remote = () -> log.add("release");
    run(new TaskRunner(renderer));
    // The view keeps its last task, and running it with a result logs "result" last.
    view.lastTask.run((AdResult) () -> log.add("result"));
    assertEquals(asList("perform", "execute", "loaded", "destroy", "release", "result"), log);
    assertEquals(asList(1, 1, 1, 1, 1, 4, 3, 3, "surfaceCreated", false, false, false, true),
        asList(api.fCount, worker.processCount, viewHolder.refreshCount, host.e0Count, delegate.aCount,
            ((DefaultAdBinder) holder.binder).statuses.get(0).code, spinner.state, responder.failure.code,
            overlay.events.get(0), AdApp.INSTANCE.requestRegistry.active.contains(handle), flag.active,
            done.result.getNow(null), open.result.getNow(null)));
    assertSame(context.context, AdConfig.initializedWith);
  }

  @Test
  public void ipcSendsQueued() {
    List<Message> sent = new ArrayList<>();
    var conn = new b_2(new b_2.Owner(ctx, Executors.newSingleThreadScheduledExecutor()));
    var data = new Bundle();
    // Queues request id 7 with what 3; with a equal to 2 and a messenger set, running sends it.
    conn.d.add(new PendingRequest(7, 3, data, true));
    conn.a = 2;
    conn.c.first = new Messenger(new Handler(Looper.getMainLooper(), m -> sent.add(Message.obtain(m))));
    run(new TaskRunner(conn));
    // The handler only receives the message once the main looper is idled.
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(conn.e.get(7));
    // The sent request is tracked in e under id 7, one queue entry is drained, and the message
    // carries what 3, arg1 7 and the bundle under "data".
    assertEquals(asList(1, 3, 7, data), asList(conn.drainedCount, sent.get(0).what, sent.get(0).arg1, sent.get(0).getData().getBundle("data")));
    conn.c.first = null;
    conn.d.add(new PendingRequest(8, 3, data, false));
    // Without a messenger, a queued request makes run throw IllegalStateException.
    assertThrows(IllegalStateException.class, () -> run(new TaskRunner(conn)));
    // Stops the executor thread so it does not outlive the test.
    conn.f.b.shutdownNow();
  }

  @Test
  public void shieldGateOnce() {
    AdShieldGate gate = new AdShieldGate(), unset = new AdShieldGate();
    gate.adContext = new AdContext();
    AdConfig.adShieldEnabled.value = true;
    run(new TaskRunner(gate));
    AdConfig.adShieldEnabled.value = null;
    // The gate keeps enabled after the config value is cleared, while a gate with no adContext
    // stays disabled; both let ready open.
    run(new TaskRunner(gate), new TaskRunner(unset));
    assertTrue(gate.enabled && !unset.enabled && AdShieldGate.ready.block(1));
    assertEquals("ADSHIELD", ((ShieldUtil) AdShieldGate.shield).name);
  }

  /**
   * Builds a slot whose track has the given mime type.
   */
  static AdSlot slot(String mime) {
    var s = new AdSlot();
    s.track = new AdTrack();
    s.track.mimeType = mime;
    return s;
  }

  @Test
  public void controllerPrepares() {
    var c = new AdController();
    c.ready = true;
    c.source = new AdController.Source() {
      public long getDuration() { return 5; }
      public boolean isSeekable() { return false; }
    };
    c.callback = log::add;
    c.slots.put(0, slot("video/mp4"));
    c.slots.put(1, new AdSlot());
    run(new TaskRunner(c));
    // A slot without a track keeps the controller unprepared.
    assertFalse(c.prepared);
    c.slots.put(1, slot("text/vtt"));
    // Once every slot has a track, two runs prepare it: video sets the first audio/video flag and
    // the vtt track does not set the second, and the callback gets c just once.
    run(new TaskRunner(c), new TaskRunner(c));
    assertTrue(!c.loadCondition.opened && c.audioVideoFlags[0] && !c.audioVideoFlags[1] && c.hasAudioVideo);
    assertEquals(asList(2, 5L, c), asList(c.mediaSet.sets.length, c.timer.events.get(0).duration, log.get(0)));
    assertEquals(1, log.size());
  }

  @Test
  public void spinnerJank() {
    var o = new t1_2();
    o.q = new FrameLayout(ctx);
    o.q.addView(o.F = new View(ctx));
    o.w = o.z = true;
    o.v = new TextureView(ctx);
    o.E = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    o.u = -1;
    o.s = new j0_2();
    run(new TaskRunner(o));
    // Running removes F from its parent, sets G, clears z, drops the bitmap and reports a
    // "spinner_jank=" entry.
    assertTrue(o.F.getParent() == null && o.G && !o.z && o.E == null);
    assertTrue(o.s.reported.get(0).startsWith("spinner_jank="));
  }

  @Test
  public void reflectiveLoaderReleases() {
    var found = new ReflectiveLoader();
    found.adContext = new AdContext();
    found.adContext.classLoader = getClass().getClassLoader();
    found.className = "java.lang.String";
    found.methodName = "valueOf";
    found.parameterTypes = new Class<?>[] {int.class};
    var missing = new ReflectiveLoader();
    missing.adContext = found.adContext;
    missing.className = "no.Such";
    var unset = new ReflectiveLoader();
    var broken = new ReflectiveLoader() { public String decode(Object k, String n) { throw new IllegalStateException(); } };
    broken.adContext = found.adContext;
    run(new TaskRunner(found), new TaskRunner(missing), new TaskRunner(unset));
    // The throwing decode escapes run, yet the latch check below shows every loader, found,
    // missing, unset or failing, still counts its latch down.
    assertThrows(IllegalStateException.class, () -> run(new TaskRunner(broken)));
    assertEquals("valueOf", found.method.getName());
    assertNull(missing.method);
    for (var l : asList(found, missing, unset, broken)) assertEquals(0, l.latch.getCount());
  }

  @Test
  public void errorPingOnce() {
    var pinger = AdApp.INSTANCE.pingSource.pinger = new g0_2();
    pinger.b = "https://h/p";
    pinger.f = "9";
    pinger.g.add("seen");
    // "seen" is already in g and is not pinged again; "oops" pings b with sdkVersion from f and ue
    // set to the message.
    run(new TaskRunner("seen"), new TaskRunner("oops"));
    assertEquals(asList("https://h/p?sdkVersion=9&ue=oops"), pinger.pinged);
  }
}
