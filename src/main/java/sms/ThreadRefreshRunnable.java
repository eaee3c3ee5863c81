/*
 * Queues a ThreadRefreshTask for one message id on the background executor, so the refresh work
 * runs off the thread that calls run.
 */
package sms;

import android.content.Context;

import com.velmelix.smsmessenger.iosmessages.messageiphone.receiver.ThreadRefreshTask;

import kotlin.jvm.internal.Intrinsics;

import helpers.BackgroundExecutor;

public final class ThreadRefreshRunnable implements Runnable {
   public final Context context;
   public final long messageId;

   public ThreadRefreshRunnable(Context context, long messageId, int kind) {
      super();
      this.context = context;
      this.messageId = messageId;
   }

   @Override
   public final void run() {
      Context context = this.context;
      long messageId = this.messageId;
      // A null context fails here, before the task is built.
      Intrinsics.checkNotNullParameter(context, "$context");
      // The third task argument is always 0.
      ThreadRefreshTask task = new ThreadRefreshTask(context, messageId, 0);
      BackgroundExecutor.execute(task);
   }
}
