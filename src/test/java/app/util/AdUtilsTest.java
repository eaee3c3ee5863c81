/*
 * Tests AdUtils helpers: safe-parcel field writers, effective ad unit lookup from a JSON map,
 * runUndispatched against a minimal coroutine scope, theme attribute lookup with a default, and
 * addSuppressed. The parcel p is shared by the writers test, which writes fields and then reads
 * them back from position 0 in order.
 */
package app.util;

import static org.junit.Assert.*;

import android.os.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {
  final AdUtils u = AdUtils.INSTANCE;
  final Parcel p = Parcel.obtain();

  /**
   * Reads a size int, runs the read, and checks the read consumed exactly that many bytes.
   */
  void assertSized(Runnable read) {
    int size = p.readInt(), start = p.dataPosition();
    read.run();
    assertEquals(size, p.dataPosition() - start);
  }

  @Test
  public void parcelWriters() {
    u.writeString(p, 3, null, false);
    // A null value with false writes nothing at all.
    assertEquals(0, p.dataSize());
    u.writeString(p, 3, null, true);
    u.writeString(p, 4, "hi", false);
    u.writeParcelableList(p, 5, java.util.Arrays.asList(null, Bundle.EMPTY), false);
    p.setDataPosition(0);
    assertEquals(3, p.readInt());
    // The null field 3 was a single header int holding only 3, with zero size in its upper half;
    // non-null fields put 0xffff in the upper half and follow with an explicit size int.
    assertEquals(0xffff0004, p.readInt());
    assertSized(() -> assertEquals("hi", p.readString()));
    assertEquals(0xffff0005, p.readInt());
    assertSized(() -> {
      assertEquals(2, p.readInt());
      // The list holds a count of 2, a 0 for the null element, then the bundle preceded by its
      // size.
      assertEquals(0, p.readInt());
      assertSized(() -> assertTrue(p.readBundle().isEmpty()));
    });
  }

  @Test
  public void adUnitMatching() throws Exception {
    JSONObject map = new JSONObject("{'b':[{'including':['ca-app'],'excluding':['ca-app-x'],'effective_ad_unit_id':'E1'},"
        + "{'including':['[','CA'],'effective_ad_unit_id':'E2'}]}");
    assertEquals("E1", u.findEffectiveAdUnitId(map, "ca-app-pub/1", "b"));
    // Matching "ca-app-x" is excluded, and an unknown key "n" gives "", as does a rule whose
    // invalid "[" pattern is reported as PatternSyntaxException.
    assertEquals("", u.findEffectiveAdUnitId(map, "ca-app-x/1", "b"));
    assertEquals("", u.findEffectiveAdUnitId(map, "ca-app-pub/1", "n"));
    assertTrue(com.google.android.gms.internal.ads.c1_2.reported.get(0).contains("PatternSyntaxException"));
    p4.l_2.d.c.values.put(q5.pl.x7, true);
    // With flag x7 set, the same id resolves to E2 from the second rule; the flag is cleared
    // afterwards for other tests.
    assertEquals("E2", u.findEffectiveAdUnitId(map, "ca-app-x/1", "b"));
    p4.l_2.d.c.values.clear();
  }

  static class Scope extends ScopedCoroutine<Object> {
    Object state;
    int inits;
    @Override public void initParentJob() { inits++; }
    /**
     * Returns the stored state instead of the proposed result when one is set, letting the test
     * pick the completion state.
     */
    @Override public Object makeCompletingOnce(Object proposed) { return state != null ? state : proposed; }
    public kotlin.coroutines.CoroutineContext getContext() { return kotlin.coroutines.EmptyCoroutineContext.INSTANCE; }
    public void resumeWith(Object result) { }
  }

  @Test
  public void runUndispatched() {
    var s = new Scope();
    Object suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    var boom = new IllegalStateException();
    assertEquals("rx", u.runUndispatched(s, "r", (r, c) -> r + "x"));
    assertSame(suspended, u.runUndispatched(s, "r", (r, c) -> suspended));
    assertSame(boom, assertThrows(IllegalStateException.class, () -> u.runUndispatched(s, "r", (r, c) -> { throw boom; })));
    s.state = new IncompleteStateBox("boxed");
    assertEquals("boxed", u.runUndispatched(s, "r", (r, c) -> "x"));
    s.state = JobStates.COMPLETING_WAITING_CHILDREN;
    assertSame(suspended, u.runUndispatched(s, "r", (r, c) -> "x"));
    // The block's value comes back, a suspension marker passes through, an exception is rethrown
    // as the same instance, a boxed state is unwrapped, waiting for children yields the suspension
    // marker, and each of the 5 calls initialises the parent job.
    assertEquals(5, s.inits);
  }

  @Test
  public void attrOrDefault() {
    var app = RuntimeEnvironment.getApplication();
    int surface = com.velmelix.smsmessenger.iosmessages.messageiphone.R.attr.colorSurface;
    var material = new android.view.ContextThemeWrapper(app, com.velmelix.smsmessenger.iosmessages.messageiphone.R.style.Theme_MaterialComponents_Light);
    var plain = new android.view.ContextThemeWrapper(app, android.R.style.Theme_DeviceDefault);
    assertEquals(android.graphics.Color.WHITE, u.resolveAttrOrDefault(material, surface, 7));
    // A theme that defines colorSurface resolves it to white; one without it falls back to the
    // default 7.
    assertEquals(7, u.resolveAttrOrDefault(plain, surface, 7));
  }

  @Test
  public void addSuppressedSwallows() {
    Throwable a = new Exception(), b = new Exception();
    u.addSuppressed(a, b);
    u.addSuppressed(a, a);
    // Adding a throwable to itself is absorbed instead of throwing, so only b is recorded.
    assertArrayEquals(new Throwable[] {b}, a.getSuppressed());
  }
}
