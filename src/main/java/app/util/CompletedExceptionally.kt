package app.util

/**
 * The result of a block that threw: it carries the cause until it is rethrown.
 */
class CompletedExceptionally(@JvmField val cause: Throwable) {
    override fun toString(): String = "CompletedExceptionally[$cause]"
}
