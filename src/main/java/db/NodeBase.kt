package db

import fb.LockFreeNode

/**
 * A handler node that can sit in a job's node list.
 */
abstract class NodeBase : LockFreeNode()
