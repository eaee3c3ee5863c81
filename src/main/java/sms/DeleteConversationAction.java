package sms;

import android.content.Context;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;

import core.Unit;

import function.Action;

import lambda.ContinuationBase;

import app.sms.AppUtils;

/**
 * Deletes the conversation, then refreshes threads from a list read after the delete, so the
 * removed conversation is absent.
 */
public final class DeleteConversationAction extends ContinuationBase implements Action {
   public final Context context;
   public final Conversation conversation;

   public DeleteConversationAction(Context context, Conversation conversation) {
      super(0);
      this.context = context;
      this.conversation = conversation;
   }

   @Override
   public Object invoke() {
      AppUtils.getMessageStore(this.context).deleteConversation(this.conversation);
      Context context = this.context;
      AppUtils.refreshThreads(context, AppUtils.getMessageStore(context).getThreadList());
      return Unit.INSTANCE;
   }
}
