package app.dispatch;

/**
 * A compiled SQL statement that a queued request stands for; it declares nothing.
 */
public interface SqlStatement {
}
