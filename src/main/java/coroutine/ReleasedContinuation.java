package coroutine;

import coroutine.context.Continuation;
import coroutine.context.CoroutineContext;

/**
 * Marks an intercepted continuation that has been released; it has no context any more.
 */
public final class ReleasedContinuation implements Continuation<Object> {
   public static final ReleasedContinuation INSTANCE = new ReleasedContinuation();

   private ReleasedContinuation() {
   }

   @Override
   public CoroutineContext getContext() {
      throw new IllegalStateException("This continuation is already complete");
   }

   @Override
   public String toString() {
      return "This continuation is already complete";
   }
}
