/*
 * Checks the ranges MatchSequence yields for a string, a start of 0, a limit and a function that
 * finds the next delimiter as an index and length pair, or null when none is left. split prints
 * each range and joins them with spaces for comparison.
 */
package app.text;

import static org.junit.Assert.*;

import java.util.*;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import org.junit.Test;

public class MatchSequenceTest {
  static String split(String in, int limit, Function2<CharSequence, Integer, Pair<Integer, Integer>> next) {
    StringJoiner out = new StringJoiner(" ");
    new MatchSequence(in, 0, limit, next).iterator().forEachRemaining(r -> out.add(r.toString()));
    return out.toString();
  }

  @Test
  public void splits() {
    Function2<CharSequence, Integer, Pair<Integer, Integer>> comma = (s, i) -> {
      int j = s.toString().indexOf(',', i);
      return j < 0 ? null : new Pair<>(j, 1);
    };
    // "a,b" splits into 0..0 and 2..2, and a limit of 2 on "a,b,c" leaves the rest as one range
    // 2..4.
    assertEquals("0..0 2..2", split("a,b", 0, comma));
    assertEquals("0..0 2..4", split("a,b,c", 2, comma));
    // A zero-length match at every index gives an empty range 0..-1 first, then single characters,
    // then the trailing empty range 2..1.
    assertEquals("0..-1 0..0 1..1 2..1", split("ab", 0, (s, i) -> new Pair<>(i, 0)));
  }
}
