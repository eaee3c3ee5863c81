package com.velmelix.smsmessenger.iosmessages.messageiphone.receiver;

import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Telephony;
import android.telephony.SmsManager;

import java.util.ArrayList;

/**
 * Sends one SMS the way a default SMS app must: the message is stored in the outbox first, and
 * SmsStatusSentReceiver records the outcome when the radio reports it.
 */
public final class SmsSender {
    private SmsSender() {
    }

    /**
     * Stores the message in the outbox of the thread (when the thread id is known) and sends it.
     * Returns the stored message's id, or -1 when the provider did not store it.
     */
    public static long send(Context context, String address, String body, long threadId) {
        ContentValues values = new ContentValues();
        values.put(Telephony.Sms.ADDRESS, address);
        values.put(Telephony.Sms.BODY, body);
        values.put(Telephony.Sms.DATE, System.currentTimeMillis());
        values.put(Telephony.Sms.READ, 1);
        values.put(Telephony.Sms.SEEN, 1);
        values.put(Telephony.Sms.TYPE, Telephony.Sms.MESSAGE_TYPE_OUTBOX);
        if (threadId > 0) {
            values.put(Telephony.Sms.THREAD_ID, threadId);
        }
        Uri stored = context.getContentResolver().insert(Telephony.Sms.CONTENT_URI, values);
        long messageId = stored == null ? -1L : ContentUris.parseId(stored);

        Intent sent = new Intent(context, SmsStatusSentReceiver.class);
        sent.putExtra(SmsStatusSentReceiver.EXTRA_MESSAGE_ID, messageId);
        PendingIntent sentIntent = PendingIntent.getBroadcast(context, (int) messageId, sent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        SmsManager smsManager = SmsManager.getDefault();
        // Divided as the default SMS subscription, the one the default manager sends on, encodes it.
        ArrayList<String> parts = SmsManager.getSmsManagerForSubscriptionId(SmsManager.getDefaultSmsSubscriptionId())
                .divideMessage(body);
        if (parts.size() > 1) {
            ArrayList<PendingIntent> sentIntents = new ArrayList<>();
            for (int i = 0; i < parts.size(); i++) {
                sentIntents.add(sentIntent);
            }
            smsManager.sendMultipartTextMessage(address, null, parts, sentIntents, null);
        } else {
            smsManager.sendTextMessage(address, null, body, sentIntent, null);
        }
        return messageId;
    }
}
