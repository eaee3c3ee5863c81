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

  void assertSized(Runnable read) {
    int size = p.readInt(), start = p.dataPosition();
    read.run();
    assertEquals(size, p.dataPosition() - start);
  }

  @Test
  public void parcelWriters() {
    u.writeString(p, 3, null, false);
    assertEquals(0, p.dataSize());
    u.writeString(p, 3, null, true);
    u.writeString(p, 4, "hi", false);
    u.writeParcelableList(p, 5, java.util.Arrays.asList(null, Bundle.EMPTY), false);
    p.setDataPosition(0);
    assertEquals(3, p.readInt());
    assertEquals(0xffff0004, p.readInt());
    assertSized(() -> assertEquals("hi", p.readString()));
    assertEquals(0xffff0005, p.readInt());
    assertSized(() -> {
      assertEquals(2, p.readInt());
      assertEquals(0, p.readInt());
      assertSized(() -> assertTrue(p.readBundle().isEmpty()));
    });
  }

  @Test
  public void adUnitMatching() throws Exception {
    JSONObject map = new JSONObject("{'b':[{'including':['ca-app'],'excluding':['ca-app-x'],'effective_ad_unit_id':'E1'},"
        + "{'including':['[','CA'],'effective_ad_unit_id':'E2'}]}");
    assertEquals("E1", u.findEffectiveAdUnitId(map, "ca-app-pub/1", "b"));
    assertEquals("", u.findEffectiveAdUnitId(map, "ca-app-x/1", "b"));
    assertEquals("", u.findEffectiveAdUnitId(map, "ca-app-pub/1", "n"));
    assertTrue(com.google.android.gms.internal.ads.c1_2.reported.get(0).contains("PatternSyntaxException"));
    p4.l_2.d.c.values.put(q5.pl.x7, true);
    assertEquals("E2", u.findEffectiveAdUnitId(map, "ca-app-x/1", "b"));
    p4.l_2.d.c.values.clear();
  }
}
