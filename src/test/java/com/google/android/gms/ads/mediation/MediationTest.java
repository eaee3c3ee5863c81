/*
 * Builds one c_2 and one e_2 and checks that six fields read back through slots in order; c_2
 * takes text2 from its eleventh argument, e_2 from its tenth.
 */
package com.google.android.gms.ads.mediation;

import static org.junit.Assert.*;

import org.junit.Test;

public class MediationTest {
  static Object[] slots(a_2 c) {
    return new Object[] {c.id, c.flag, c.first, c.second, c.text1, c.text2};
  }

  @Test
  public void configsPassValues() {
    assertArrayEquals(new Object[] {"p", true, 1, 2, "ex", "extra"},
        slots(new c_2(null, "p", null, null, true, null, 1, 2, "ex", null, "extra")));
    assertArrayEquals(new Object[] {"id", false, 3, 4, "m", "slot"},
        slots(new e_2(null, "id", null, null, false, null, 3, 4, "m", "slot", null)));
  }
}
