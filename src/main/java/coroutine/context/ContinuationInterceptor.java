/*
 * Context element that can wrap a continuation and later release a wrapped one. Its single KEY
 * lets contexts look it up, and plusContexts uses that key to keep it as the last element.
 */
package coroutine.context;

import coroutine.context.CoroutineContext.Element;

public interface ContinuationInterceptor extends Element {
    int initialValue = createInitialValue();

    static int createInitialValue() {
        return 0;
    }

    <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation);

    void releaseInterceptedContinuation(Continuation<?> continuation);

    final class ContinuationInterceptorKey implements Key<ContinuationInterceptor> {
        public static final ContinuationInterceptorKey KEY = new ContinuationInterceptorKey();
    }
}
