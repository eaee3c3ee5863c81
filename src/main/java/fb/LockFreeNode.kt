package fb

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * A node of a doubly linked list changed by compare-and-set. An unlinked node links to itself; a
 * removed node has a RemovedNode as its next.
 */
open class LockFreeNode {
    @Volatile
    @JvmField
    var next: Any? = this

    @Volatile
    @JvmField
    var prev: Any? = this

    /**
     * The RemovedNode marker that points at this node, made once and reused.
     */
    @Volatile
    @JvmField
    var _removedRef: Any? = null

    val isRemoved: Boolean
        get() = next is RemovedNode

    /**
     * Moves prev back to the nearest node that still links to this one, unlinking removed nodes
     * met on the way. Returns that node, or null when this node is removed itself.
     */
    fun fixPrevLink(op: Any?): LockFreeNode? {
        retry@ while (true) {
            val oldPrev = prev as LockFreeNode
            var candidate = oldPrev
            var last: LockFreeNode? = null
            while (true) {
                val prevNext = candidate.next
                when {
                    prevNext === this -> {
                        if (oldPrev === candidate || prevUpdater.compareAndSet(this, oldPrev, candidate)) return candidate
                        continue@retry
                    }
                    isRemoved -> return null
                    prevNext === op -> return candidate
                    prevNext is RemovedNode -> {
                        val before = last
                        if (before != null) {
                            if (!nextUpdater.compareAndSet(before, candidate, prevNext.ref)) continue@retry
                            candidate = before
                            last = null
                        } else {
                            candidate = candidate.prev as LockFreeNode
                        }
                    }
                    else -> {
                        last = candidate
                        candidate = prevNext as LockFreeNode
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val nextUpdater: AtomicReferenceFieldUpdater<LockFreeNode, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeNode::class.java, Any::class.java, "next")

        @JvmField
        val prevUpdater: AtomicReferenceFieldUpdater<LockFreeNode, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeNode::class.java, Any::class.java, "prev")

        @JvmField
        val removedRefUpdater: AtomicReferenceFieldUpdater<LockFreeNode, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeNode::class.java, Any::class.java, "_removedRef")
    }
}

/**
 * Stands in the next field of a removed node, pointing at the node that followed it.
 */
class RemovedNode(@JvmField val ref: LockFreeNode) {
    override fun toString(): String = "Removed[$ref]"
}
