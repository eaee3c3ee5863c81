package db

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * A job whose state is swapped by compare-and-set: a single node, a node list, or a marker.
 */
open class JobSupport : JobBase {
    @Volatile
    @JvmField
    var state: Any? = EMPTY_ACTIVE_STATE

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<JobSupport, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(JobSupport::class.java, Any::class.java, "state")
    }
}

/**
 * The state of an active job that has no handler nodes.
 */
@JvmField
val EMPTY_ACTIVE_STATE: Incomplete = EmptyState(true)

private class EmptyState(override val isActive: Boolean) : Incomplete {
    override val list: NodeList?
        get() = null

    override fun toString(): String = "Empty{${if (isActive) "Active" else "New"}}"
}
