/*
 * Pins a continuation's context to the empty context: the constructor rejects a completion
 * carrying any other context, and getContext always returns the empty one.
 */
package coroutine;

import coroutine.context.Continuation;
import coroutine.context.CoroutineContext;
import coroutine.context.EmptyContext;

public abstract class RestrictedSuspendLambda extends ContinuationImpl {
   public RestrictedSuspendLambda(Continuation<Object> completion) {
      super(completion);
      // A null completion is accepted.
      if(completion != null && completion.getContext() != EmptyContext.EMPTY) {
         throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
      }
   }

   @Override
   public CoroutineContext getContext() {
      return EmptyContext.EMPTY;
   }
}
