package db

/**
 * A job state that is not final yet: active or not, with or without a list of handler nodes.
 */
interface Incomplete {
    val isActive: Boolean
    val list: NodeList?
}
