package db

import fb.LockFreeNode
import fb.RemovedNode
import kotlinx.coroutines.DisposableHandle as Disposable

/**
 * Handler node of a job that unlinks itself from the job when disposed.
 */
internal abstract class JobNodeHandle<J : JobBase>(val job: J) : NodeBase(), Disposable, Incomplete {

    override val isActive: Boolean
        get() = true

    override fun dispose() {
        val jobSupport = job as JobSupport
        while (true) {
            val state = jobSupport.state
            if (state is JobNodeHandle<*>) {
                // This node is the job's only handler: reset the job to its empty active state
                if (state !== this) return
                // If the CAS fails, the state changed, so the loop reads it again.
                if (JobSupport.stateUpdater.compareAndSet(jobSupport, state, EMPTY_ACTIVE_STATE)) return
            } else {
                // With no node list, there is nothing to unlink.
                if (state is Incomplete && state.list != null) {
                    // Unlink this node from the job's node list
                    while (true) {
                        val next = this.next
                        // A RemovedNode successor means this node is already removed.
                        if (next is RemovedNode) return
                        // A self-link means the node is not in a list.
                        if (next === this) return
                        next as LockFreeNode
                        // The RemovedNode marker for next is created once and cached on next for
                        // reuse.
                        var removed = next._removedRef as RemovedNode?
                        if (removed == null) {
                            removed = RemovedNode(next)
                            LockFreeNode.removedRefUpdater.lazySet(next, removed)
                        }
                        // Swapping next for the marker removes this node; if the CAS fails, next
                        // changed and the loop retries.
                        if (LockFreeNode.nextUpdater.compareAndSet(this, next, removed)) {
                            next.fixPrevLink(null)
                            return
                        }
                    }
                }
                return
            }
        }
    }

    override val list: NodeList?
        get() = null
}
