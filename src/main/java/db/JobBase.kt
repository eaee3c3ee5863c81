package db

/**
 * A job that handler nodes can belong to; JobSupport is the one that holds a state.
 */
interface JobBase
