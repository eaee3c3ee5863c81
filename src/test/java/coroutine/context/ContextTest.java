package coroutine.context;

import static org.junit.Assert.*;

import org.junit.Test;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ContextTest {
  static class E extends AbstractCoroutineElement {
    final String n;
    E(CoroutineContext.Key k, String n) { super(k); this.n = n; }
    @Override public String toString() { return n; }
  }

  static class I extends E implements ContinuationInterceptor {
    I() { super(ContinuationInterceptorKey.KEY, "i"); }
    public Continuation interceptContinuation(Continuation c) { return c; }
    public void releaseInterceptedContinuation(Continuation c) { }
  }

  final CoroutineContext.Key ka = new CoroutineContext.Key() {}, kb = new CoroutineContext.Key() {};
  final E a = new E(ka, "a"), a2 = new E(ka, "a2"), b = new E(kb, "b");
  final I i = new I();
  final CoroutineContext empty = EmptyContext.EMPTY;

  @Test
  public void plusRightWins() {
    CoroutineContext c = a.plus(i).plus(b);
    // The interceptor is printed last whatever its place in the sum: a, i, b prints as [a, b, i].
    assertEquals("[a, b, i]", c.toString());
    // Adding a2 under ka drops a and appends a2, so b moves first and the interceptor stays last.
    assertEquals("[b, a2, i]", c.plus(a2).toString());
    assertSame(a2, c.plus(a2).get(ka));
    // Folding also visits the interceptor last, giving "b" then "i".
    assertEquals("bi", i.plus(b).fold("", (s, e) -> s + e));
    // Adding empty on either side returns the very same instance.
    assertSame(c, c.plus(empty));
    assertSame(c, empty.plus(c));
    assertNull(empty.get(ka));
    assertEquals("x", empty.fold("x", (s, e) -> s + e));
  }

  @Test
  public void minusKey() {
    CoroutineContext c = a.plus(b).plus(i);
    assertEquals("[a, i]", c.minusKey(kb).toString());
    // Removing a key that is not present returns the same instance.
    assertSame(c, c.minusKey(new CoroutineContext.Key() {}));
    // Removing one of two elements yields the lone element itself, not a wrapper.
    assertSame(b, a.plus(b).minusKey(ka));
    assertSame(empty, a.minusKey(ka));
    assertSame(a, a.minusKey(kb));
  }

  @Test
  public void equalInAnyOrder() {
    CombinedContext ab = (CombinedContext) a.plus(b);
    // Equality and hash ignore the order in which elements were added.
    assertEquals(ab, b.plus(a));
    assertEquals(ab.hashCode(), b.plus(a).hashCode());
    assertNotEquals(ab, a2.plus(b));
    assertEquals(3, ((CombinedContext) ab.plus(i)).size());
    assertEquals("abi", ab.plus(i).fold("", (s, e) -> s + e));
  }

  @Test
  public void polymorphicKeyFlattens() {
    var base = new AbstractCoroutineKey<CoroutineContext.Element, E>(ka, e -> null) {};
    var sub = new AbstractCoroutineKey<E, I>(base, e -> null) {};
    // topmostKey follows the base chain, so sub reaches ka through base.
    assertSame(ka, base.topmostKey);
    assertSame(ka, sub.topmostKey);
  }
}
