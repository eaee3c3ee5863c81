package coroutine.context;

/**
 * A continuation that runs in this package's own CoroutineContext.
 */
public interface Continuation<T> {
    CoroutineContext getContext();
}
