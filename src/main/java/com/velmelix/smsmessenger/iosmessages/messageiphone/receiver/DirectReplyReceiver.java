package com.velmelix.smsmessenger.iosmessages.messageiphone.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import androidx.core.app.RemoteInput;

import app.core.AppState;
import app.helpers.NotificationHelper;

/**
 * Receives the inline reply typed into a received-message notification: sends it to the
 * thread's number, tells the screens, and posts that notification again with the reply in its history (the platform
 * shows the reply as pending until the notification is updated); without a reply it removes it.
 */
public final class DirectReplyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        long threadId = intent.getLongExtra("thread_id", 0L);
        String address = intent.getStringExtra("thread_number");
        Bundle results = RemoteInput.getResultsFromIntent(intent);
        CharSequence reply = results == null ? null
                : results.getCharSequence("com.simplemobiletools.smsmessenger.action.reply");
        // ShowMessageNotification posts under the thread id's hash.
        int id = Long.hashCode(threadId);
        NotificationManager manager = NotificationHelper.getNotificationManager(context);
        if (address != null && reply != null && reply.length() > 0) {
            SmsSender.send(context, address, reply.toString(), threadId);
            AppState.subscribeEvents();
            for (StatusBarNotification active : manager.getActiveNotifications()) {
                if (active.getId() == id) {
                    Notification updated = Notification.Builder.recoverBuilder(context, active.getNotification())
                            .setRemoteInputHistory(new CharSequence[]{reply})
                            .setOnlyAlertOnce(true)
                            .build();
                    manager.notify(id, updated);
                    return;
                }
            }
        }
        manager.cancel(id);
    }
}
