package app.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.core.JsonTypes;

/**
 * The app's local store: the conversations list (keyed by thread id) and a copy of the messages
 * (keyed by id and kind, as SMS and MMS ids are counted apart), kept for the list and for search.
 * One instance per application; the DAOs may be used from any background thread.
 */
public final class MessagesDatabase extends SQLiteOpenHelper {
    private static MessagesDatabase instance;

    private final Context appContext;
    public final JsonTypes jsonTypes = new JsonTypes();
    public final ConversationsDao conversationsDao = new ConversationsDao(this);
    public final MessagesDao messagesDao = new MessagesDao(this);

    private MessagesDatabase(Context appContext) {
        super(appContext, "messages.db", null, 1);
        this.appContext = appContext;
    }

    public static synchronized MessagesDatabase getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new MessagesDatabase(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE conversations (thread_id INTEGER PRIMARY KEY, snippet TEXT, date INTEGER, "
                + "read INTEGER, title TEXT, photo_uri TEXT, is_group_conversation INTEGER, phone_number TEXT)");
        db.execSQL("CREATE TABLE messages (id INTEGER NOT NULL, body TEXT, type INTEGER, participants TEXT, "
                + "date INTEGER, thread_id INTEGER, is_mms INTEGER NOT NULL, attachment TEXT, sender_name TEXT, "
                + "sender_photo_uri TEXT, PRIMARY KEY (id, is_mms))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
