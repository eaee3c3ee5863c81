package storage;

/**
 * A database that queries can be sent to; it declares nothing.
 */
public interface Database {
}
