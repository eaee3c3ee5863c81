package items;

/**
 * The unsent draft of a thread, shown as a row; a tap puts its text back into the message field.
 */
public final class DraftItem implements ThreadItem {
    public String text;

    public DraftItem(String text) {
        this.text = text;
    }
}
