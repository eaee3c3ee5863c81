package items;

/**
 * A row of a thread's message list: a message or a draft.
 */
public interface ThreadItem {
}
