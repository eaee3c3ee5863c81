package db

/**
 * A unit of work queued on a dispatcher and run once.
 */
interface Task<T> : Runnable
