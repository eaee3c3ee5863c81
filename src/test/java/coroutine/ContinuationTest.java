package coroutine;

import static org.junit.Assert.*;

import coroutine.context.*;
import java.util.*;
import org.junit.Test;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ContinuationTest {
  static class I extends AbstractCoroutineElement implements ContinuationInterceptor {
    final List<Continuation> released = new ArrayList<>();
    I() { super(ContinuationInterceptorKey.KEY); }
    public Continuation interceptContinuation(Continuation c) { return c; }
    public void releaseInterceptedContinuation(Continuation c) { released.add(c); }
  }

  static Continuation<Object> of(CoroutineContext c) { return () -> c; }

  @Test
  public void restrictedNeedsEmpty() {
    assertSame(EmptyContext.EMPTY, new RestrictedSuspendLambda(of(EmptyContext.EMPTY)) {}.getContext());
    assertThrows(IllegalArgumentException.class, () -> new RestrictedSuspendLambda(of(new I())) {});
  }

  @Test
  public void releasesOnce() {
    I i = new I();
    SuspendContinuation c = new SuspendContinuation(of(i)) {};
    Continuation<Object> other = of(i);
    c.intercepted = other;
    c.releaseIntercepted();
    c.releaseIntercepted();
    assertSame(ReleasedContinuation.INSTANCE, c.intercepted);
    c.intercepted = c;
    c.releaseIntercepted();
    assertEquals(Arrays.asList(other), i.released);
    assertThrows(NullPointerException.class, () -> new SuspendContinuation(null) {}.getContext());
  }
}
