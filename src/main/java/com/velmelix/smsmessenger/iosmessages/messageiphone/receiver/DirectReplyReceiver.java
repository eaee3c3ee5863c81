package com.velmelix.smsmessenger.iosmessages.messageiphone.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;

import app.helpers.NotificationHelper;

/**
 * Receives the inline reply typed into a received-message notification: sends it to the
 * thread's number and removes that notification.
 */
public final class DirectReplyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        long threadId = intent.getLongExtra("thread_id", 0L);
        String address = intent.getStringExtra("thread_number");
        Bundle results = RemoteInput.getResultsFromIntent(intent);
        CharSequence reply = results == null ? null
                : results.getCharSequence("com.simplemobiletools.smsmessenger.action.reply");
        if (address != null && reply != null && reply.length() > 0) {
            SmsSender.send(context, address, reply.toString(), threadId);
        }
        // ShowMessageNotification posts under the thread id's hash.
        NotificationHelper.getNotificationManager(context).cancel(Long.hashCode(threadId));
    }
}
