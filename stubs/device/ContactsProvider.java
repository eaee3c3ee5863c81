// Stand-in for the device's contacts provider (authority com.android.contacts), which Robolectric, the app's host
// here, does not have. It serves the URIs and columns that the app's contact queries use (PhoneLookup, the phone
// rows of Data, Contacts) over an in-memory SQLite database, and holds only what a caller put in: insert a contact
// into content://com.android.contacts/contacts (display_name, photo_uri, starred), then its numbers into
// content://com.android.contacts/data/phones (contact_id, data1). Register it with the authority com.android.contacts.
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.List;

/**
 * Unlike the platform, contacts go straight into the contacts table with no raw contacts behind
 * them, and a phone row's raw_contact_id is simply its contact_id.
 */
public class ContactsProvider extends ContentProvider {
    /** The phone rows of Data, with the columns of their contact. */
    private static final String PHONES = "(SELECT p._id AS _id, p.contact_id AS contact_id, p.contact_id AS raw_contact_id,"
            + " c.display_name AS display_name, c.photo_uri AS photo_uri, c.photo_thumb_uri AS photo_thumb_uri,"
            + " c.starred AS starred, c.lookup AS lookup, p.number AS data1, p.type AS data2, p.label AS data3,"
            + " p.normalized_number AS data4, p.number AS number, p.type AS type, p.label AS label,"
            + " p.normalized_number AS normalized_number, 'vnd.android.cursor.item/phone_v2' AS mimetype"
            + " FROM phones p JOIN contacts c ON c._id = p.contact_id)";

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT, photo_uri TEXT,"
                + " photo_thumb_uri TEXT, starred INTEGER DEFAULT 0, lookup TEXT)");
        db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, number TEXT,"
                + " normalized_number TEXT, type INTEGER DEFAULT 2, label TEXT)");
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Gives no MIME type, where the platform returns contact and data types.
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        String where = selection;
        String[] args = selectionArgs;
        if (!path.isEmpty() && path.get(0).equals("phone_lookup")) {
            // PhoneLookup matches a number loosely, as the platform does: the same digits, or the same last seven
            String digits = digits(path.size() > 1 ? path.get(1) : "");
            builder.setTables(PHONES);
            where = and("(normalized_number = ? OR (length(normalized_number) >= 7 AND length(?) >= 7"
                    + " AND substr(normalized_number, -7) = substr(?, -7)))", selection);
            args = with(new String[]{digits, digits, digits}, selectionArgs);
        } else if (!path.isEmpty() && path.get(0).equals("data")) {
            builder.setTables(PHONES);
        } else {
            builder.setTables("contacts");
        }
        String last = path.isEmpty() ? "" : path.get(path.size() - 1);
        if (last.matches("\\d+") && !path.get(0).equals("phone_lookup")) {
            where = and("_id = ?", where);
            args = with(new String[]{last}, args);
        }
        Cursor cursor = builder.query(db, projection, where, args, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), Uri.parse("content://com.android.contacts/"));
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<String> path = uri.getPathSegments();
        ContentValues row = new ContentValues();
        long id;
        if (!path.isEmpty() && path.get(0).equals("data")) {
            String number = values.containsKey("data1") ? values.getAsString("data1") : values.getAsString("number");
            row.put("contact_id", values.getAsLong(values.containsKey("contact_id") ? "contact_id" : "raw_contact_id"));
            row.put("number", number);
            // Keeps digits only, so a leading plus is lost, where the platform stores an E.164
            // form.
            row.put("normalized_number", digits(number));
            if (values.containsKey("data2")) {
                row.put("type", values.getAsInteger("data2"));
            }
            id = db.insert("phones", null, row);
        } else {
            row.putAll(values);
            id = db.insert("contacts", null, row);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and returns 0; the platform updates the rows.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Removes nothing and returns 0; the platform deletes the rows.
        return 0;
    }

    private static String digits(String number) {
        return number == null ? "" : number.replaceAll("[^0-9]", "");
    }

    private static String and(String condition, String selection) {
        return selection == null || selection.isEmpty() ? condition : condition + " AND (" + selection + ")";
    }

    private static String[] with(String[] first, String[] rest) {
        String[] args = new String[first.length + (rest == null ? 0 : rest.length)];
        System.arraycopy(first, 0, args, 0, first.length);
        if (rest != null) {
            System.arraycopy(rest, 0, args, first.length, rest.length);
        }
        return args;
    }
}
