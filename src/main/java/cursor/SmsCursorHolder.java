package cursor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Holds the cursor over the private contacts: contacts kept by an outside contacts app in its own store, outside the
 * device's contacts provider, served at {@link #PRIVATE_CONTACTS_URI}. One row per contact with the columns
 * {@code contact_id}, {@code name}, {@code photo_uri}, {@code starred} and {@code phone_numbers} (numbers joined
 * with ","). Without that app the cursor is null.
 */
public final class SmsCursorHolder {
    public static final Uri PRIVATE_CONTACTS_URI = Uri.parse("content://private.contacts.provider/contacts");

    private final Context context;
    private final boolean favoritesOnly;
    private final boolean withPhoneNumbersOnly;
    private Cursor cursor;
    private boolean loaded;

    public SmsCursorHolder(Context context, boolean favoritesOnly, boolean withPhoneNumbersOnly) {
        this.context = context;
        this.favoritesOnly = favoritesOnly;
        this.withPhoneNumbersOnly = withPhoneNumbersOnly;
    }

    /** The private contacts, queried on the first call; null when no provider serves them. */
    public synchronized Cursor getCursor() {
        if (!loaded) {
            loaded = true;
            StringBuilder selection = new StringBuilder();
            if (favoritesOnly) {
                selection.append("starred = 1");
            }
            if (withPhoneNumbersOnly) {
                if (selection.length() > 0) {
                    selection.append(" AND ");
                }
                selection.append("phone_numbers != ''");
            }
            try {
                cursor = context.getContentResolver().query(PRIVATE_CONTACTS_URI, null,
                        selection.length() == 0 ? null : selection.toString(), null, null);
            } catch (Exception e) {
                cursor = null;
            }
        }
        return cursor;
    }
}
