/*
 * Keeps the conversations table of MessagesDatabase: each write replaces the whole row of a
 * thread, since thread_id is its primary key, and each read maps rows, newest date first, into
 * Conversation objects. Both lookups go through one private query, so getAll and the text search
 * give the same shape and order.
 */
package app.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversations table: one row per thread, newest first when read.
 */
public final class ConversationsDao {
    private final MessagesDatabase database;

    /**
     * Package-private: only code in app.store, such as MessagesDatabase, builds it, handing in the
     * helper that databases are opened from.
     */
    ConversationsDao(MessagesDatabase database) {
        this.database = database;
    }

    /** Stores the conversation, replacing the stored row of its thread. */
    public void insertOrUpdate(Conversation conversation) {
        ContentValues values = new ContentValues();
        values.put("thread_id", conversation.threadId);
        values.put("snippet", conversation.snippet);
        values.put("date", conversation.date);
        // Booleans are stored as 1 or 0; query turns them back by comparing with 1, so any other
        // stored value reads as false.
        values.put("read", conversation.read ? 1 : 0);
        values.put("title", conversation.title);
        values.put("photo_uri", conversation.photoUri);
        values.put("is_group_conversation", conversation.isGroupConversation ? 1 : 0);
        values.put("phone_number", conversation.phoneNumber);
        // CONFLICT_REPLACE deletes the thread's old row and inserts the new one, so a column left
        // out of values would come back null instead of keeping its old value.
        database.getWritableDatabase().insertWithOnConflict("conversations", null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteById(long threadId) {
        database.getWritableDatabase().delete("conversations", "thread_id = ?", new String[]{String.valueOf(threadId)});
    }

    public List<Conversation> getAll() {
        return query(null, null);
    }

    /** Conversations whose title or snippet matches the LIKE pattern. */
    public List<Conversation> getConversationsWithText(String pattern) {
        // The pattern is used as given, with no wildcards added, so a substring search needs a
        // pattern such as "%hi%"; one argument binds both placeholders.
        return query("title LIKE ? OR snippet LIKE ?", new String[]{pattern, pattern});
    }

    private List<Conversation> query(String selection, String[] selectionArgs) {
        ArrayList<Conversation> conversations = new ArrayList<>();
        // A null selection, as from getAll, returns every row; try-with-resources closes the
        // cursor even if a column lookup throws.
        try (Cursor cursor = database.getReadableDatabase().query("conversations", null, selection, selectionArgs,
                null, null, "date DESC")) {
            while (cursor.moveToNext()) {
                conversations.add(new Conversation(
                        cursor.getLong(cursor.getColumnIndexOrThrow("thread_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("snippet")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("date")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("read")) == 1,
                        cursor.getString(cursor.getColumnIndexOrThrow("title")),
                        cursor.getString(cursor.getColumnIndexOrThrow("photo_uri")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("is_group_conversation")) == 1,
                        cursor.getString(cursor.getColumnIndexOrThrow("phone_number"))));
            }
        }
        return conversations;
    }
}
