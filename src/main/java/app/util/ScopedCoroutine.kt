package app.util

import kotlin.coroutines.Continuation

/**
 * A continuation that runs a block in its own scope and completes with the block's result.
 */
abstract class ScopedCoroutine<T> : Continuation<T> {
    /**
     * Links this coroutine to its parent job; with no parent there is nothing to do.
     */
    open fun initParentJob() {}

    /**
     * Completes with the proposed state and returns the final one; without children that wait it
     * is the proposed state itself.
     */
    open fun makeCompletingOnce(proposedUpdate: Any?): Any? = proposedUpdate
}
