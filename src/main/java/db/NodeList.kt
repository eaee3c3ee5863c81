package db

import fb.LockFreeNode

/**
 * The head of a job's list of handler nodes; as a state it is active and is its own list.
 */
class NodeList : LockFreeNode(), Incomplete {
    override val isActive: Boolean
        get() = true

    override val list: NodeList
        get() = this
}
