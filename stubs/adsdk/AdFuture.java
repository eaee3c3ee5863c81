// Stand-in for a Google Mobile Ads future: get() returns the value a test set, or throws its failure.
package adsdk;

import java.util.concurrent.ExecutionException;

public class AdFuture {
    public Object value;
    public Throwable failure;

    public AdFuture(Object value) {
        this.value = value;
    }

    public Object get() throws InterruptedException, ExecutionException {
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }
}
