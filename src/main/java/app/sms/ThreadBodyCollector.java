/*
 * Per-row cursor callback that records each row's body text in a caller-owned map keyed by the
 * row's thread_id.
 */
package app.sms;

import android.database.Cursor;

import java.util.HashMap;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.io.CloseableKt;

public final class ThreadBodyCollector extends Lambda<Unit> implements Function1<Cursor, Unit> {
    public final HashMap<Long, String> threadBodies;

    public ThreadBodyCollector(HashMap<Long, String> hashMap) {
        super(1);
        this.threadBodies = hashMap;
    }

    @Override
    public Unit invoke(Cursor o) {
        Cursor cursor = (Cursor) o;
        HashMap<Long, String> threadBodies = this.threadBodies;
        // Called once per row; the query helper closes the cursor after the last row.
        {
            long threadId = extensions.CursorKt.getLongValue(cursor, "thread_id");
            String body = extensions.CursorKt.getStringValue(cursor, "body");
            // Rows with a null body leave the map unchanged. A later row of the same thread
            // overwrites the earlier body, so rows (7, "hi") then (7, "bye") leave thread 7 mapped
            // to "bye".
            if (body != null) {
                threadBodies.put(threadId, body);
            }
        }
        return Unit.INSTANCE;
    }
}
