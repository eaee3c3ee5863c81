package com.velmelix.smsmessenger.iosmessages.messageiphone.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.AppState;
import app.helpers.NotificationHelper;
import app.sms.AppUtils;

/**
 * Receives the mark-as-read action of a received-message notification: marks every SMS and MMS
 * of the thread read and seen, removes the notification and posts the refresh event.
 */
public final class MarkAsReadReceiver extends BroadcastReceiver {
    public static final String ACTION_MARK_AS_READ = "com.simplemobiletools.smsmessenger.action.mark_as_read";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_MARK_AS_READ.equals(intent.getAction())) {
            return;
        }
        long threadId = intent.getLongExtra("thread_id", 0L);
        AppUtils.markThreadMessagesRead(context, threadId);
        // ShowMessageNotification posts under the thread id's hash.
        NotificationHelper.getNotificationManager(context).cancel(Long.hashCode(threadId));
        AppState.subscribeEvents();
    }
}
