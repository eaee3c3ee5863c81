/*
 * Fetches the SMS cursor through the notification helper on the calling thread. It then hands the
 * context, message id and that cursor to LoadSmsAddressAction on the background executor.
 */
package sms;

import android.content.Context;
import android.database.Cursor;

import com.velmelix.smsmessenger.iosmessages.messageiphone.receiver.SmsStatusSentReceiver;

import cursor.SmsCursorHolder;

import kotlin.jvm.internal.Intrinsics;

import app.helpers.NotificationHelper;

import helpers.BackgroundExecutor;

public final class LoadSmsRunnable implements Runnable {
   public final Context context;
   public final long messageId;

   public LoadSmsRunnable(Context context, long messageId) {
      this.context = context;
      this.messageId = messageId;
   }

   @Override
   public final void run() {
      Context context = this.context;
      long messageId = this.messageId;
      int init = SmsStatusSentReceiver.INIT;
      Intrinsics.checkNotNullParameter(context, "$context");
      SmsCursorHolder cursorHolder = NotificationHelper.getCursorHolder(context, false, true);
      Cursor cursor;
      // A null holder gives a null cursor, which is passed along rather than stopping the work.
      if (cursorHolder == null) {
         cursor = null;
      } else {
         cursor = cursorHolder.getCursor();
      }

      // The address lookup itself runs off this thread.
      BackgroundExecutor.execute(new LoadSmsAddressAction(context, messageId, cursor));
   }
}
