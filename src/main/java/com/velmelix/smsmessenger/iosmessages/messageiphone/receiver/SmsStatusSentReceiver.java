package com.velmelix.smsmessenger.iosmessages.messageiphone.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Telephony;

import sms.LoadSmsRunnable;

/**
 * Receives the "sent" status of an SMS that SmsSender sent: the stored message moves from the
 * outbox to sent (or failed, when any part of it failed), then LoadSmsRunnable updates its conversation.
 */
public final class SmsStatusSentReceiver extends BroadcastReceiver {
    public static int INIT;

    /** The id of the stored message, put into the sent intent by SmsSender. */
    public static final String EXTRA_MESSAGE_ID = "message_id";

    @Override
    public void onReceive(Context context, Intent intent) {
        long messageId = intent.getLongExtra(EXTRA_MESSAGE_ID, -1L);
        if (messageId < 0) {
            return;
        }
        int resultCode = getResultCode();
        ContentValues values = new ContentValues();
        String selection = "_id = ?";
        String[] selectionArgs = {String.valueOf(messageId)};
        if (resultCode == Activity.RESULT_OK) {
            values.put(Telephony.Sms.TYPE, Telephony.Sms.MESSAGE_TYPE_SENT);
            // Each part of a long SMS reports here: a part that went through leaves a failed part's failure standing.
            selection = "_id = ? AND " + Telephony.Sms.TYPE + " != ?";
            selectionArgs = new String[]{String.valueOf(messageId), String.valueOf(Telephony.Sms.MESSAGE_TYPE_FAILED)};
        } else {
            values.put(Telephony.Sms.TYPE, Telephony.Sms.MESSAGE_TYPE_FAILED);
            values.put(Telephony.Sms.ERROR_CODE, resultCode);
        }
        context.getContentResolver().update(Telephony.Sms.CONTENT_URI, values, selection, selectionArgs);
        new Handler(Looper.getMainLooper()).post(new LoadSmsRunnable(context, messageId));
    }
}
