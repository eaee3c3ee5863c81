// Stand-in for the Play services Task: a finished task holding the result or the
// failure a test set.
package g6;

public class g_2 {
    public final Object result;
    public final Exception failure;

    public g_2(Object result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    /** Succeeded. */
    public boolean n() {
        return failure == null;
    }

    /** The result; throws when the task failed. */
    public Object j() {
        if (failure != null) {
            throw new IllegalStateException(failure);
        }
        return result;
    }

    /** The failure, or null. */
    public Exception i() {
        return failure;
    }

    /** The result; a failure of the given type is thrown as it is. */
    public <X extends Throwable> Object k(Class<X> type) throws X {
        if (failure != null) {
            if (type.isInstance(failure)) {
                throw type.cast(failure);
            }
            throw new IllegalStateException(failure);
        }
        return result;
    }
}
