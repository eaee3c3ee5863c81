package app.model;

/**
 * One blocked number: its id in the blocked-numbers list and the number, shown as the name.
 */
public final class BlockedContact {
    public long id;
    public String name;

    public BlockedContact(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
