// Stand-in for a Google Mobile Ads task with a settable result (used as a lock).
package adsdk;

import java.util.concurrent.CompletableFuture;

public class FutureTask {
    public final CompletableFuture<Boolean> result = new CompletableFuture<>();
}
