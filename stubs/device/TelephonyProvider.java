// Stand-in for the device's telephony providers (authorities sms, mms and mms-sms), which Robolectric, the app's host
// here, does not have. It serves the URIs and columns that the app's queries use over an in-memory SQLite database,
// and holds only what a caller (the start command, a test, the app itself) put in. Register it with the authority
// "sms;mms;mms-sms" (Robolectric's ContentProviderController.create(ProviderInfo)).
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the platform providers, nothing here checks permissions or whether the caller is the
 * default SMS app, and no trigger keeps threads in step. Deleting SMS or MMS rows through sms or
 * mms URIs leaves their thread row, which drops out of the conversation list only because that
 * view joins threads to their messages. Thread rows go only on a mms-sms delete.
 */
public class TelephonyProvider extends ContentProvider {
    private static final String[] SMS_BOXES = {"", "inbox", "sent", "draft", "outbox", "failed", "queued"};
    private static final String[] MMS_BOXES = {"", "inbox", "sent", "drafts", "outbox"};

    /** One row per thread, as content://mms-sms/conversations?simple=true gives it. */
    private static final String THREADS = "(SELECT t._id AS _id, t.recipient_ids AS recipient_ids, t.archived AS archived,"
            + " m.date AS date, m.message_count AS message_count, m.unread AS unread,"
            + " CASE WHEN m.unread > 0 THEN 0 ELSE 1 END AS read, 0 AS error, 0 AS snippet_cs,"
            + " (SELECT body FROM sms WHERE thread_id = t._id ORDER BY date DESC LIMIT 1) AS snippet,"
            + " (SELECT COUNT(*) FROM part JOIN pdu ON part.mid = pdu._id WHERE pdu.thread_id = t._id"
            + " AND part.ct NOT IN ('text/plain', 'application/smil')) > 0 AS has_attachment"
            + " FROM threads t JOIN (SELECT thread_id, MAX(date) AS date, COUNT(*) AS message_count,"
            + " SUM(CASE WHEN read = 0 THEN 1 ELSE 0 END) AS unread FROM (SELECT thread_id, date, read FROM sms"
            + " UNION ALL SELECT thread_id, date * 1000 AS date, read FROM pdu) GROUP BY thread_id) m"
            + " ON m.thread_id = t._id)";

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE canonical_addresses (_id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT)");
        db.execSQL("CREATE TABLE threads (_id INTEGER PRIMARY KEY AUTOINCREMENT, recipient_ids TEXT,"
                + " archived INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, address TEXT,"
                + " person INTEGER, date INTEGER, date_sent INTEGER DEFAULT 0, protocol INTEGER, read INTEGER DEFAULT 0,"
                + " status INTEGER DEFAULT -1, type INTEGER, reply_path_present INTEGER, subject TEXT, body TEXT,"
                + " service_center TEXT, locked INTEGER DEFAULT 0, sub_id INTEGER DEFAULT -1,"
                + " error_code INTEGER DEFAULT 0, creator TEXT, seen INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE pdu (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, date INTEGER,"
                + " date_sent INTEGER DEFAULT 0, msg_box INTEGER, read INTEGER DEFAULT 0, m_id TEXT, sub TEXT,"
                + " sub_cs INTEGER, ct_t TEXT, ct_l TEXT, exp INTEGER, m_cls TEXT, m_type INTEGER, v INTEGER,"
                + " m_size INTEGER, pri INTEGER, rr INTEGER, rpt_a INTEGER, resp_st INTEGER, st INTEGER, tr_id TEXT,"
                + " retr_st INTEGER, retr_txt TEXT, retr_txt_cs INTEGER, read_status INTEGER, ct_cls INTEGER,"
                + " resp_txt TEXT, d_tm INTEGER, d_rpt INTEGER, locked INTEGER DEFAULT 0, sub_id INTEGER DEFAULT -1,"
                + " seen INTEGER DEFAULT 0, creator TEXT, text_only INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE part (_id INTEGER PRIMARY KEY AUTOINCREMENT, mid INTEGER, seq INTEGER DEFAULT 0,"
                + " ct TEXT, name TEXT, chset INTEGER, cd TEXT, fn TEXT, cid TEXT, cl TEXT, ctt_s INTEGER,"
                + " ctt_t TEXT, _data TEXT, text TEXT)");
        db.execSQL("CREATE TABLE addr (_id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id INTEGER, contact_id INTEGER,"
                + " address TEXT, type INTEGER, charset INTEGER)");
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Gives no MIME type, where the platform returns the SMS and MMS directory and item types.
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        String authority = uri.getAuthority();
        if ("mms-sms".equals(authority)) {
            String first = path.isEmpty() ? "" : path.get(0);
            if (first.equals("threadID")) {
                MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
                cursor.addRow(new Object[]{threadIdFor(uri.getQueryParameters("recipient"))});
                return cursor;
            }
            if (first.startsWith("canonical-address")) {
                return select("canonical_addresses", path.size() > 1 ? path.get(1) : null, projection, selection,
                        selectionArgs, sortOrder);
            }
            // Only these eight columns exist, so a projection naming any other SMS or MMS column
            // fails here, though the platform's thread cursor carries those columns.
            if (path.size() > 1) {
                // the messages of one thread
                return select("(SELECT _id, thread_id, address, body, date, read, type, 'sms' AS transport_type FROM sms"
                                + " UNION ALL SELECT _id, thread_id, NULL, NULL, date * 1000, read, msg_box, 'mms' FROM pdu)",
                        null, projection, and("thread_id = ?", selection), with(path.get(1), selectionArgs), sortOrder);
            }
            // Snippets come only from SMS bodies and error is always 0, while the platform also
            // uses MMS subjects and flags threads that hold failed messages.
            return select(THREADS, null, projection, selection, selectionArgs, sortOrder);
        }
        if ("mms".equals(authority)) {
            if (path.size() >= 1 && path.get(0).equals("part")) {
                return select("part", path.size() > 1 ? path.get(1) : null, projection, selection, selectionArgs, sortOrder);
            }
            if (path.size() == 2 && (path.get(1).equals("part") || path.get(1).equals("addr"))) {
                String column = path.get(1).equals("part") ? "mid" : "msg_id";
                return select(path.get(1), null, projection, and(column + " = ?", selection),
                        with(path.get(0), selectionArgs), sortOrder);
            }
            return selectBox("pdu", "msg_box", MMS_BOXES, path, projection, selection, selectionArgs, sortOrder);
        }
        return selectBox("sms", "type", SMS_BOXES, path, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<String> path = uri.getPathSegments();
        String authority = uri.getAuthority();
        ContentValues row = values == null ? new ContentValues() : new ContentValues(values);
        long id;
        String base = "content://" + authority;
        if ("mms".equals(authority)) {
            if (path.size() == 2 && (path.get(1).equals("part") || path.get(1).equals("addr"))) {
                row.put(path.get(1).equals("part") ? "mid" : "msg_id", Long.parseLong(path.get(0)));
                id = db.insert(path.get(1), null, row);
                base = path.get(1).equals("part") ? "content://mms/part" : base + "/" + path.get(0) + "/addr";
            } else {
                putBox(row, "msg_box", MMS_BOXES, path);
                if (!row.containsKey("date")) {
                    row.put("date", System.currentTimeMillis() / 1000);
                }
                if (!row.containsKey("thread_id") || row.getAsLong("thread_id") <= 0) {
                    throw new IllegalArgumentException("an MMS needs its thread_id");
                }
                id = db.insert("pdu", null, row);
            }
        } else if ("mms-sms".equals(authority)) {
            // Inserts nothing and returns null, where the platform rejects most such inserts with
            // an exception.
            return null;
        } else {
            putBox(row, "type", SMS_BOXES, path);
            if (!row.containsKey("date")) {
                row.put("date", System.currentTimeMillis());
            }
            if (!row.containsKey("thread_id") || row.getAsLong("thread_id") <= 0) {
                List<String> recipients = new ArrayList<>();
                recipients.add(row.getAsString("address"));
                row.put("thread_id", threadIdFor(recipients));
            }
            id = db.insert("sms", null, row);
        }
        notifyChange(uri);
        return id < 0 ? null : ContentUris.withAppendedId(Uri.parse(base), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String[] target = tableAndWhere(uri, selection);
        int count = db.update(target[0], values, target[1], target[2] == null ? selectionArgs : with(target[2], selectionArgs));
        notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;
        if ("mms-sms".equals(uri.getAuthority()) && uri.getPathSegments().size() == 2
                && uri.getPathSegments().get(1).equals("obsolete")) {
            // conversations/obsolete: as the platform, the threads left without a message go; the selection is not used
            count = db.delete("threads", "_id NOT IN (SELECT thread_id FROM sms WHERE thread_id NOT NULL"
                    + " UNION SELECT thread_id FROM pdu WHERE thread_id NOT NULL)", null);
        } else if ("mms-sms".equals(uri.getAuthority())) {
            List<String> path = uri.getPathSegments();
            String where = path.size() > 1 ? and("_id = ?", selection) : selection;
            String threads = "SELECT _id FROM threads" + (where == null ? "" : " WHERE " + where);
            String[] args = path.size() > 1 ? with(path.get(1), selectionArgs)
                    : selectionArgs == null ? new String[0] : selectionArgs;
            db.beginTransaction();
            try {
                count = db.delete("sms", "thread_id IN (" + threads + ")", args);
                db.delete("part", "mid IN (SELECT _id FROM pdu WHERE thread_id IN (" + threads + "))", args);
                count += db.delete("pdu", "thread_id IN (" + threads + ")", args);
                db.delete("threads", where, args);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } else {
            String[] target = tableAndWhere(uri, selection);
            count = db.delete(target[0], target[1], target[2] == null ? selectionArgs : with(target[2], selectionArgs));
        }
        notifyChange(uri);
        return count;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String data = null;
        try (Cursor cursor = db.query("part", new String[]{"_data"}, "_id = ?",
                new String[]{String.valueOf(ContentUris.parseId(uri))}, null, null, null)) {
            if (cursor.moveToFirst()) {
                data = cursor.getString(0);
            }
        }
        if (data == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(data), ParcelFileDescriptor.parseMode(mode));
    }

    /** The thread of exactly these recipients, made with their canonical addresses when there is none yet. */
    private long threadIdFor(List<String> recipients) {
        // Addresses match only as exact strings, and recipient_ids keeps the given order and
        // duplicates, whereas the platform compares phone numbers loosely and uses the sorted set
        // of ids; the same recipients in another order therefore get a new thread here.
        StringBuilder ids = new StringBuilder();
        for (String address : recipients) {
            long addressId;
            try (Cursor cursor = db.query("canonical_addresses", new String[]{"_id"}, "address = ?",
                    new String[]{address}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    addressId = cursor.getLong(0);
                } else {
                    ContentValues row = new ContentValues();
                    row.put("address", address);
                    addressId = db.insert("canonical_addresses", null, row);
                }
            }
            ids.append(ids.length() == 0 ? "" : " ").append(addressId);
        }
        try (Cursor cursor = db.query("threads", new String[]{"_id"}, "recipient_ids = ?",
                new String[]{ids.toString()}, null, null, null)) {
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues row = new ContentValues();
        row.put("recipient_ids", ids.toString());
        return db.insert("threads", null, row);
    }

    private Cursor selectBox(String table, String boxColumn, String[] boxes, List<String> path, String[] projection,
                             String selection, String[] selectionArgs, String sortOrder) {
        int box = path.isEmpty() ? 0 : indexOf(boxes, path.get(0));
        String id = path.isEmpty() ? null : path.get(path.size() - 1);
        String where = box > 0 ? and(boxColumn + " = ?", selection) : selection;
        String[] args = box > 0 ? with(String.valueOf(box), selectionArgs) : selectionArgs;
        return select(table, id != null && id.matches("\\d+") ? id : null, projection, where, args, sortOrder);
    }

    private Cursor select(String table, String id, String[] projection, String selection, String[] selectionArgs,
                          String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(table);
        String where = id != null ? and("_id = ?", selection) : selection;
        String[] args = id != null ? with(id, selectionArgs) : selectionArgs;
        Cursor cursor = builder.query(db, projection, where, args, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), Uri.parse("content://mms-sms/"));
        return cursor;
    }

    /** The table, the where clause and, where the URI names one row, that row's id as the first argument. */
    private String[] tableAndWhere(Uri uri, String selection) {
        List<String> path = uri.getPathSegments();
        String authority = uri.getAuthority();
        String last = path.isEmpty() ? "" : path.get(path.size() - 1);
        String id = last.matches("\\d+") ? last : null;
        if ("mms".equals(authority) && !path.isEmpty() && path.get(0).equals("part")) {
            return new String[]{"part", id != null ? and("_id = ?", selection) : selection, id};
        }
        String table = "mms".equals(authority) ? "pdu" : "sms";
        String boxColumn = "mms".equals(authority) ? "msg_box" : "type";
        int box = path.isEmpty() ? 0 : indexOf("mms".equals(authority) ? MMS_BOXES : SMS_BOXES, path.get(0));
        // a box in the URI (sms/inbox) narrows the rows like the real provider; its number is a constant, not input
        String where = box > 0 ? and(boxColumn + " = " + box, selection) : selection;
        return new String[]{table, id != null ? and("_id = ?", where) : where, id};
    }

    private static void putBox(ContentValues row, String column, String[] boxes, List<String> path) {
        int box = path.isEmpty() ? 0 : indexOf(boxes, path.get(0));
        if (box > 0) {
            row.put(column, box);
        }
    }

    private static int indexOf(String[] boxes, String name) {
        for (int i = 1; i < boxes.length; i++) {
            if (boxes[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private static String and(String condition, String selection) {
        return selection == null || selection.isEmpty() ? condition : condition + " AND (" + selection + ")";
    }

    private static String[] with(String first, String[] rest) {
        String[] args = new String[1 + (rest == null ? 0 : rest.length)];
        args[0] = first;
        if (rest != null) {
            System.arraycopy(rest, 0, args, 1, rest.length);
        }
        return args;
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
        getContext().getContentResolver().notifyChange(Uri.parse("content://mms-sms/"), null);
    }
}
