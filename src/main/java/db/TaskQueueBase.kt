package db

import util.TaskQueue
import kotlinx.coroutines.CoroutineDispatcher as TaskDispatcher

/**
 * Runs queued tasks in FIFO order and counts the references that keep it in use.
 */
internal abstract class TaskQueueBase : TaskDispatcher() {

    /**
     * The queue of pending tasks to execute.
     */
    var queue: TaskQueue? = null

    /**
     * Reference count: an unconfined reference adds [unitFor] (true), a confined one adds 1.
     */
    private var refCount = 0L
    /**
     * Set by the first confined acquire and never cleared here.
     */
    private var shutdownRequested = false

    /**
     * Processes the next task and returns true if one was executed, or false othwrwise.
     */
    fun processNextTask(): Boolean {
        val queue = this.queue
        // head == tail means empty; enqueue keeps a full buffer from ever resting in that state.
        if (queue != null && queue.head != queue.tail) {
            // Take the head element out of the ring buffer
            val elements = queue.elements
            val head = queue.head
            val record = elements[head] as Task<*>
            // Clears the slot so the finished task is not kept reachable by the buffer.
            elements[head] = null
            // The mask wraps the index and needs elements.size to be a power of two. With size 16,
            // head 15 becomes 0.
            queue.head = (head + 1) and (elements.size - 1)
            // The head is advanced before running, so a task that throws or enqueues more work
            // leaves the queue consistent.
            record.run()
            return true
        }
        return false
    }

    /**
     * True while at least one unconfined reference is held.
     */
    val isUnconfinedRunning: Boolean
        get() = refCount >= unitFor(true)

    private fun unitFor(unconfined: Boolean): Long {
        // Unconfined units sit above the low 32 bits. Two unconfined and three confined references
        // give 0x2_0000_0003.
        return if (unconfined) 0x1_0000_0000L else 1L
    }

    fun acquire(unconfined: Boolean) {
        refCount += unitFor(unconfined)
        if (!unconfined) {
            // A confined reference allows shutdown once the count drops to zero.
            shutdownRequested = true
        }
    }

    fun release(unconfined: Boolean) {
        refCount -= unitFor(unconfined)
        if (refCount > 0) {
            // More references to release - just return
            return
        }

        if (!shutdownRequested) {
            // No confined reference was ever acquired, so there is nothing to shut down.
            return
        }

        // Reached only when the count is zero or below and a confined reference was acquired
        // earlier.
        shutdown()
    }

    protected open fun shutdown() {}

    fun enqueue(task: Task<*>) {
        if (queue == null) {
            queue = TaskQueue()
        }
        val queue = queue!!
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        queue.tail = (tail + 1) and (elements.size - 1)
        // Grow the ring buffer once it is full
        if (queue.tail == queue.head) {
            queue.grow()
        }
    }

}
