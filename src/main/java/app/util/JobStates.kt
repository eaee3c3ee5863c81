package app.util

/**
 * The markers and boxes that makeCompletingOnce can answer with.
 */
object JobStates {
    /**
     * The job completes only after its children do; the caller treats it as suspended.
     */
    @JvmField
    val COMPLETING_WAITING_CHILDREN: Any = object {
        override fun toString(): String = "<COMPLETING_WAITING_CHILDREN>"
    }

    /**
     * The state a box holds, or the state itself when it is not boxed.
     */
    @JvmStatic
    fun unboxState(state: Any?): Any? = if (state is IncompleteStateBox) state.state else state
}

/**
 * Wraps an unfinished state so that it can be told apart from a final value.
 */
class IncompleteStateBox(@JvmField val state: Any?)
