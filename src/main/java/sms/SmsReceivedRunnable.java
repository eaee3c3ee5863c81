/*
 * Handles an incoming SMS. Unless the sender is blocked, it queues an SmsSaveTask on the
 * background executor with all message fields and the current SMS cursor, then stores the message
 * directly through AppUtils. The address, body, thread id, subject, date and status arrive as
 * Kotlin Ref holders. They are passed on to the task as the same holder objects, not as their
 * current values.
 */
package sms;

import android.content.Context;
import android.database.Cursor;

import com.velmelix.smsmessenger.iosmessages.messageiphone.receiver.SmsSaveTask;

import app.sms.AppUtils;

import cursor.SmsCursorHolder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref;

import app.helpers.NotificationHelper;

import helpers.BackgroundExecutor;

public final class SmsReceivedRunnable implements Runnable {
   public final Context context;
   public final Ref.ObjectRef address;
   public final Ref.ObjectRef body;
   public final Ref.LongRef threadId;
   public final Ref.ObjectRef subject;
   public final Ref.LongRef date;
   public final int messageType;
   public final int subscriptionId;
   public final int errorCode;
   public final Ref.IntRef status;

   public SmsReceivedRunnable(Context context, Ref.ObjectRef address, Ref.ObjectRef body, Ref.LongRef threadId, Ref.ObjectRef subject, Ref.LongRef date, int messageType, int subscriptionId, int errorCode, Ref.IntRef status) {
      this.context = context;
      this.address = address;
      this.body = body;
      this.threadId = threadId;
      this.subject = subject;
      this.date = date;
      this.messageType = messageType;
      this.subscriptionId = subscriptionId;
      this.errorCode = errorCode;
      this.status = status;
   }

   @Override
   public final void run() {
      Context context = this.context;
      Ref.ObjectRef address = this.address;
      Ref.ObjectRef body = this.body;
      Ref.LongRef threadId = this.threadId;
      Ref.ObjectRef subject = this.subject;
      Ref.LongRef date = this.date;
      int messageType = this.messageType;
      int subscriptionId = this.subscriptionId;
      int errorCode = this.errorCode;
      Ref.IntRef status = this.status;
      // The context and each Ref holder are checked first; a null one throws before anything is
      // saved.
      Intrinsics.checkNotNullParameter(context, "$context");
      Intrinsics.checkNotNullParameter(address, "$address");
      Intrinsics.checkNotNullParameter(body, "$body");
      Intrinsics.checkNotNullParameter(threadId, "$threadId");
      Intrinsics.checkNotNullParameter(subject, "$subject");
      Intrinsics.checkNotNullParameter(date, "$date");
      Intrinsics.checkNotNullParameter(status, "$status");
      SmsCursorHolder cursorHolder = NotificationHelper.getCursorHolder(context, false, true);
      Cursor cursor;
      if (cursorHolder == null) {
         cursor = null;
      } else {
         cursor = cursorHolder.getCursor();
      }

      // The block check uses the sender address and the service center value from
      // NotificationHelper. A blocked message is dropped without being queued or stored.
      if (!NotificationHelper.isBlocked(context, (String) address.element, NotificationHelper.getServiceCenter(context))) {
         BackgroundExecutor.execute(new SmsSaveTask(context, address, subject, body, date, messageType, threadId, subscriptionId, errorCode, cursor, status));
         // storeSms runs on this thread right after the save task is queued, so it may run before
         // that task finishes. It receives the current element values and null as its last
         // argument.
         AppUtils.storeSms(context, (String) address.element, (String) body.element, threadId.element, null);
      }

   }
}
