// Stand-in for the device's blocked-numbers provider (authority com.android.blockednumber), which Robolectric, the
// app's host here, does not have. It keeps the blocked numbers (original_number, one row each, and e164_number) in an
// in-memory SQLite database and answers BlockedNumberContract's calls (is_blocked, can_current_user_block_numbers,
// unblock). Register it with the authority com.android.blockednumber.
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

/**
 * Unlike the platform provider, no caller check is made and e164_number is never computed: it
 * holds only what was inserted, and is_blocked compares text exactly.
 */
public class BlockedNumberProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE blocked (_id INTEGER PRIMARY KEY AUTOINCREMENT, original_number TEXT NOT NULL,"
                + " e164_number TEXT)");
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = db.query("blocked", projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // as the platform, one row per number: a number already blocked keeps its row
        long id;
        try (Cursor cursor = db.query("blocked", new String[]{"_id"}, "original_number = ?",
                new String[]{values.getAsString("original_number")}, null, null, null)) {
            id = cursor.moveToFirst() ? cursor.getLong(0) : db.insert("blocked", null, values);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The platform throws on update; this changes nothing and returns 0.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> path = uri.getPathSegments();
        String last = path.isEmpty() ? "" : path.get(path.size() - 1);
        int count = last.matches("\\d+") ? db.delete("blocked", "_id = ?", new String[]{last})
                : db.delete("blocked", selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        switch (method) {
            case "is_blocked":
                result.putBoolean("blocked", count(arg) > 0);
                break;
            case "can_current_user_block_numbers":
                result.putBoolean("can_block", true);
                break;
            case "unblock":
                result.putInt("num_deleted", db.delete("blocked", "original_number = ? OR e164_number = ?",
                        new String[]{arg, arg}));
                break;
            default:
                // The platform throws IllegalArgumentException on an unknown method; this returns
                // null.
                return null;
        }
        return result;
    }

    private int count(String number) {
        try (Cursor cursor = db.query("blocked", new String[]{"_id"}, "original_number = ? OR e164_number = ?",
                new String[]{number, number}, null, null, null)) {
            return cursor.getCount();
        }
    }
}
