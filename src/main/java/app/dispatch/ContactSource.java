/*
 * Implements Database and exposes a Room query callback through its public delegate field.
 */
package app.dispatch;

import androidx.room.RoomDatabase;
import storage.Database;

public final class ContactSource implements Database {

   public RoomDatabase.QueryCallback delegate;
}
