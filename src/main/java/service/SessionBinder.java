/*
 * Implements the session callback interface by forwarding each call to one MessageStore. Delete,
 * insert, update and store calls are wrapped in tasks and queued on the store's executor, so they
 * return before the change is made. Reads, notifyMessage and the metadata getters call the store
 * directly on the caller's thread and return its result.
 */
package service;

import android.os.Bundle;

import callback.ISessionCallback;

import java.util.List;
import java.util.Map;

import store.DeleteMessageTask;
import store.InsertMessageTask;
import store.MessageStore;
import store.UpdateMessageTask;

public final class SessionBinder implements ISessionCallback {
   public final MessageStore delegate;

   public SessionBinder(MessageStore delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void deleteMessage(String id) {
      MessageStore delegate = this.delegate;
      delegate.executor.execute(new DeleteMessageTask(delegate, id));
   }

   @Override
   public final void insertMessage(String id) {
      MessageStore delegate = this.delegate;
      delegate.executor.execute(new InsertMessageTask(delegate, id));
   }

   @Override
   public final void updateMessage(String id, String name, Bundle extras) {
      MessageStore delegate = this.delegate;
      delegate.executor.execute(new UpdateMessageTask(delegate, id, name, extras));
   }

   @Override
   public final List getMessages(String id, String name) {
      // Runs synchronously, so a read right after a queued insert or delete may not yet see that
      // change.
      return this.delegate.getMessages(id, name);
   }

   @Override
   public final Map getMessageMap(String id, String name, boolean includeAll) {
      return this.delegate.getMessageMap(id, name, includeAll);
   }

   /**
    * Uses the same insert task type as insertMessage, but built from a Bundle instead of an id.
    */
   @Override
   public final void storeMessage(Bundle extras) {
      MessageStore delegate = this.delegate;
      delegate.executor.execute(new InsertMessageTask(delegate, extras));
   }

   /**
    * Unlike the write calls, this is not queued and runs on the caller's thread.
    */
   @Override
   public final void notifyMessage(String id, String name, Bundle extras) {
      this.delegate.notifyMessage(id, name, extras);
   }

   @Override
   public final long getLastUpdated() {
      return this.delegate.getLastUpdated();
   }

   @Override
   public final String getName() {
      return this.delegate.getName();
   }

   @Override
   public final String getVersion() {
      return this.delegate.getVersion();
   }

   @Override
   public final String getKey() {
      return this.delegate.getKey();
   }

   @Override
   public final String getId() {
      return this.delegate.getId();
   }

   @Override
   public final int getStatus(String id) {
      return this.delegate.getStatus(id);
   }
}
