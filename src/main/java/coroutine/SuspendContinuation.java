/*
 * Holds the coroutine context for a continuation and tracks the interceptor-wrapped copy of it so
 * that copy can be handed back. The context comes from the completion unless one is passed in
 * explicitly. releaseIntercepted looks up the interceptor in that context, gives it the wrapper,
 * and then stores a released sentinel in the field.
 */
package coroutine;

import coroutine.context.Continuation;
import coroutine.context.ContinuationInterceptor;
import coroutine.context.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

public abstract class SuspendContinuation extends ContinuationImpl {
   public final CoroutineContext context;
   /**
    * Null or this means there is nothing to hand back to the interceptor; the released sentinel
    * marks that release has already run, so a second call returns at once.
    */
   public transient Continuation<Object> intercepted;

   public SuspendContinuation(Continuation<Object> completion) {
      this(completion, completion != null ? completion.getContext() : null);
   }

   public SuspendContinuation(Continuation<Object> completion, CoroutineContext context) {
      super(completion);
      this.context = context;
   }

   @Override
   public CoroutineContext getContext() {
      CoroutineContext context = this.context;
      Intrinsics.checkNotNull(context);
      return context;
   }

   @Override
   public void releaseIntercepted() {
      Continuation<Object> intercepted = this.intercepted;
      if(intercepted == ReleasedContinuation.INSTANCE) {
         return;
      }
      if(intercepted != null && intercepted != this) {
         CoroutineContext context = this.context;
         Intrinsics.checkNotNull(context);
         ContinuationInterceptor.ContinuationInterceptorKey key = ContinuationInterceptor.ContinuationInterceptorKey.KEY;
         CoroutineContext.Element element = context.get(key);
         Intrinsics.checkNotNull(element);
         ((ContinuationInterceptor)element).releaseInterceptedContinuation(intercepted);
      }

      this.intercepted = ReleasedContinuation.INSTANCE;
   }
}
