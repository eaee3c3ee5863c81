package util

/**
 * A ring buffer of queued tasks. The size is always a power of two; head == tail means empty.
 */
class TaskQueue {
    @JvmField
    var elements: Array<Any?> = arrayOfNulls(16)

    @JvmField
    var head = 0

    @JvmField
    var tail = 0

    /**
     * Doubles the buffer and lays the elements out from index 0 in FIFO order.
     */
    fun grow() {
        val size = elements.size
        val grown = arrayOfNulls<Any?>(size shl 1)
        elements.copyInto(grown, 0, head, size)
        elements.copyInto(grown, size - head, 0, head)
        elements = grown
        head = 0
        tail = size
    }
}
