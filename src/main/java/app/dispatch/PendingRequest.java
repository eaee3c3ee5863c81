/*
 * Holds a query callback together with the key and argument list passed to it.
 */
package app.dispatch;

import java.util.List;

import androidx.room.RoomDatabase;

public final class PendingRequest implements SqlStatement {
    public RoomDatabase.QueryCallback listener;
    public String key;
    public List<Object> args;
}
