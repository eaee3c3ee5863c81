/*
 * Keeps the local copy of messages in MessagesDatabase: insertMessages writes a batch in one
 * transaction, the deletes remove rows by message id or by thread, and getMessagesWithText reads
 * matches back. The participants list and the optional MMS attachment become JSON text through the
 * helper's shared JsonTypes on write and are parsed back on read.
 */
package app.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.core.JsonTypes;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Message;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.MessageAttachment;

import java.util.ArrayList;
import java.util.List;

import models.Contact;

/**
 * The messages table. Participants and the MMS attachment are stored as JSON.
 */
public final class MessagesDao {
    private final MessagesDatabase database;

    MessagesDao(MessagesDatabase database) {
        this.database = database;
    }

    /** Stores the messages in one transaction, replacing stored rows of the same message. */
    public void insertMessages(Message... messages) {
        // One Gson and one set of type tokens from the database helper serve both writing and
        // reading, so the two sides agree on the JSON shape.
        JsonTypes json = database.jsonTypes;
        SQLiteDatabase db = database.getWritableDatabase();
        // With the transaction, either the whole batch is stored or, if anything in the loop
        // throws, none of it is: endTransaction without setTransactionSuccessful rolls back.
        db.beginTransaction();
        try {
            for (Message message : messages) {
                ContentValues values = new ContentValues();
                values.put("id", message.id);
                values.put("body", message.body);
                values.put("type", message.type);
                values.put("participants", json.gson.toJson(message.participants, json.conversationsType));
                values.put("date", message.date);
                values.put("thread_id", message.threadId);
                values.put("is_mms", message.isMms ? 1 : 0);
                // A null attachment is stored as SQL NULL rather than as JSON text, so the read
                // side knows there is no attachment from the null column.
                values.put("attachment", message.attachment == null ? null
                        : json.gson.toJson(message.attachment, json.attachmentType));
                values.put("sender_name", message.senderName);
                values.put("sender_photo_uri", message.senderPhotoUri);
                // The table key is (id, is_mms), so an SMS and an MMS with the same id keep
                // separate rows; only the same id of the same kind is replaced.
                db.insertWithOnConflict("messages", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteMessage(long id) {
        // The filter is on id alone, so an SMS and an MMS that share this id are both removed.
        database.getWritableDatabase().delete("messages", "id = ?", new String[]{String.valueOf(id)});
    }

    /** Removes every stored message of the thread, SMS and MMS alike. */
    public void deleteThreadMessages(long threadId) {
        database.getWritableDatabase().delete("messages", "thread_id = ?", new String[]{String.valueOf(threadId)});
    }

    /** Messages whose body matches the LIKE pattern, newest first. */
    public List<Message> getMessagesWithText(String pattern) {
        JsonTypes json = database.jsonTypes;
        ArrayList<Message> messages = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().query("messages", null, "body LIKE ?",
                new String[]{pattern}, null, null, "date DESC")) {
            while (cursor.moveToNext()) {
                String participantsJson = cursor.getString(cursor.getColumnIndexOrThrow("participants"));
                ArrayList<Contact> participants = new ArrayList<>();
                // A null column or a stored JSON null gives no list; either way the message gets
                // an empty, never null, participants list.
                List<Contact> stored = participantsJson == null ? null
                        : json.gson.fromJson(participantsJson, json.conversationsType);
                if (stored != null) {
                    participants.addAll(stored);
                }
                String attachmentJson = cursor.getString(cursor.getColumnIndexOrThrow("attachment"));
                MessageAttachment attachment = attachmentJson == null ? null
                        : (MessageAttachment) json.gson.fromJson(attachmentJson, json.attachmentType);
                messages.add(new Message(
                        cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("body")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("type")),
                        participants,
                        cursor.getInt(cursor.getColumnIndexOrThrow("date")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("thread_id")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("is_mms")) == 1,
                        attachment,
                        cursor.getString(cursor.getColumnIndexOrThrow("sender_name")),
                        cursor.getString(cursor.getColumnIndexOrThrow("sender_photo_uri"))));
            }
        }
        return messages;
    }
}
