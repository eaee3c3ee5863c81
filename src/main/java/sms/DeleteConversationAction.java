/*
 * Deletes one conversation by its thread id through the conversations DAO, then reads all
 * conversations back and passes them to the thread refresh, packaged as a no-argument Kotlin
 * function.
 */
package sms;

import android.content.Context;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.sms.AppUtils;

public final class DeleteConversationAction extends Lambda implements Function0 {
   public final Context context;
   public final Conversation conversation;

   public DeleteConversationAction(Context context, Conversation conversation) {
      super(0);
      this.context = context;
      this.conversation = conversation;
   }

   @Override
   public Object invoke() {
      AppUtils.getConversationsDao(this.context).deleteById(this.conversation.threadId);
      // The full list is fetched only after the delete has run.
      Context context = this.context;
      AppUtils.refreshThreads(context, AppUtils.getConversationsDao(context).getAll());
      return Unit.INSTANCE;
   }
}
