/*
 * Wraps the four ContentResolver operations so that an SQLiteException reporting that the database
 * file cannot be opened turns into a short toast and a sentinel result. Any other SQLiteException
 * is rethrown. Each safe method calls the resolver directly and, on SQLiteException, hands the
 * exception to handleSqliteException, which either shows the toast and returns or rethrows the
 * same exception. After the toast, delete and update report -1, and insert and query report null.
 */
package app.cache;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.widget.Toast;

public final class SafeResolver {
    // Shows a toast when the database cannot be opened, rethrows any other error.
    public static final void handleSqliteException(Context context, SQLiteException e) {
        // Only an exact match of this message is swallowed; any other text makes this method
        // rethrow, so the safe methods below propagate it to their callers.
        if (e.getMessage().equals("unable to open database file")) {
            Toast.makeText(context, "Low Memory", Toast.LENGTH_SHORT).show();
            return;
        }
        throw e;
    }

    public static final int safeDelete(Context context, ContentResolver contentResolver, Uri uri, String where, String[] selectionArgs) {
        try {
            return contentResolver.delete(uri, where, selectionArgs);
        } catch (SQLiteException e) {
            handleSqliteException(context, e);
            // -1 marks the swallowed open failure, which keeps it distinct from a real count of
            // zero deleted rows.
            return -1;
        }
    }

    public static final Uri safeInsert(Context context, ContentResolver contentResolver, Uri url, ContentValues contentValues) {
        try {
            return contentResolver.insert(url, contentValues);
        } catch (SQLiteException e) {
            handleSqliteException(context, e);
            // Callers must treat null as failure, since the toast has already been shown by the
            // time this returns.
            return null;
        }
    }

    public static final Cursor safeQuery(Context context, ContentResolver contentResolver, Uri uri, String[] projection, String where, String[] selectionArgs, String sortOrder) {
        try {
            return contentResolver.query(uri, projection, where, selectionArgs, sortOrder);
        } catch (SQLiteException e) {
            handleSqliteException(context, e);
            // Callers must check for null before reading rows, because a null is returned after
            // the toast and ContentResolver.query can also return null itself.
            return null;
        }
    }

    public static final int safeUpdate(Context context, ContentResolver contentResolver, Uri uri, ContentValues values, String where, String[] selectionArgs) {
        try {
            return contentResolver.update(uri, values, where, selectionArgs);
        } catch (SQLiteException e) {
            handleSqliteException(context, e);
            // As with delete, -1 separates the swallowed failure from an update that matched zero
            // rows.
            return -1;
        }
    }
}
