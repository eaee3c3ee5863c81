package coroutine;

import static org.junit.Assert.*;

import coroutine.context.*;
import java.util.*;
import org.junit.Test;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ContinuationTest {
  // Passes continuations through unchanged and keeps each one handed back, so a test can count
  // releases.
  static class I extends AbstractCoroutineElement implements ContinuationInterceptor {
    final List<Continuation> released = new ArrayList<>();
    I() { super(ContinuationInterceptorKey.KEY); }
    public Continuation interceptContinuation(Continuation c) { return c; }
    public void releaseInterceptedContinuation(Continuation c) { released.add(c); }
  }

  // A lambda works here because Continuation has a single abstract method, the context getter.
  static Continuation<Object> of(CoroutineContext c) { return () -> c; }

  @Test
  public void restrictedNeedsEmpty() {
    assertSame(EmptyContext.EMPTY, new RestrictedSuspendLambda(of(EmptyContext.EMPTY)) {}.getContext());
    // A context holding an interceptor is not empty, so construction itself throws.
    assertThrows(IllegalArgumentException.class, () -> new RestrictedSuspendLambda(of(new I())) {});
  }

  @Test
  public void releasesOnce() {
    I i = new I();
    SuspendContinuation c = new SuspendContinuation(of(i)) {};
    Continuation<Object> other = of(i);
    c.intercepted = other;
    c.releaseIntercepted();
    // The second call finds the released marker and does nothing, so released still holds only
    // other.
    c.releaseIntercepted();
    assertSame(ReleasedContinuation.INSTANCE, c.intercepted);
    // When the intercepted value is the continuation itself, releasing does not reach the
    // interceptor.
    c.intercepted = c;
    c.releaseIntercepted();
    assertEquals(Arrays.asList(other), i.released);
    assertThrows(NullPointerException.class, () -> new SuspendContinuation(null) {}.getContext());
  }

  static class R1 extends RestrictedLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    R1(Continuation<Object> c) { super(1, c); }
    public Object invoke(Object o) { return o; }
  }

  static class S2 extends SuspendLambdaImpl implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    S2(Continuation<Object> c) { super(2, c); }
    public Object invoke(Object a, Object b) { return a; }
  }

  @Test
  public void lambdaText() {
    Continuation<Object> done = of(EmptyContext.EMPTY);
    // Arity comes from the constructor argument; with no completion the text is the function type,
    // with one it names the lambda class.
    assertEquals(Arrays.asList(1, 2, "Function1<java.lang.Object, java.lang.Object>",
        "Function2<java.lang.Object, java.lang.Object, java.lang.Object>", "Continuation at " + R1.class.getName(),
        "Continuation at " + S2.class.getName()), Arrays.asList(new R1(null).getArity(), new S2(null).getArity(),
        new R1(null).toString(), new S2(null).toString(), new R1(done).toString(), new S2(done).toString()));
  }
}
