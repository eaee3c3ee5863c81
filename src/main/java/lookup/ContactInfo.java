package lookup;

/**
 * What the contacts lookup found for an address: the display name (the address itself when no
 * contact matches) and the photo uri, null when there is none.
 */
public final class ContactInfo {
    public String displayName;
    public String photo;

    public ContactInfo(String displayName, String photo) {
        this.displayName = displayName;
        this.photo = photo;
    }
}
