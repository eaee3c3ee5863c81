package app.sms;

import android.database.Cursor;

import java.util.HashMap;

public final class ThreadBodyCollector extends wa.h_2 implements va.l_2 {
    public final HashMap<Long, String> threadBodies;

    public ThreadBodyCollector(HashMap<Long, String> hashMap) {
        super(1);
        this.threadBodies = hashMap;
    }

    @Override
    public Object i(Object o) {
        Cursor cursor = (Cursor) o;
        HashMap<Long, String> threadBodies = this.threadBodies;
        // The cursor is closed once the row has been read.
        try {
            long threadId = f.f_2.e(cursor, "thread_id");
            String body = f.f_2.f(cursor, "body");
            // Rows without a body are skipped, and a later row for the same thread replaces an
            // earlier body.
            if (body != null) {
                threadBodies.put(threadId, body);
            }
        } catch (Throwable th) {
            f0.g_2.c(cursor, th);
            throw th;
        }
        f0.g_2.c(cursor, null);
        return ma.j_2.a;
    }
}
