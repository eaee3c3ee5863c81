package coroutine;

import coroutine.context.Continuation;

/**
 * Base of the continuations here: keeps the completion it resumes when done.
 */
public abstract class ContinuationImpl implements Continuation<Object> {
   public final Continuation<Object> completion;

   public ContinuationImpl(Continuation<Object> completion) {
      this.completion = completion;
   }

   /**
    * Nothing is intercepted here; subclasses that intercept release it.
    */
   public void releaseIntercepted() {
   }

   @Override
   public String toString() {
      return "Continuation at " + getClass().getName();
   }
}
