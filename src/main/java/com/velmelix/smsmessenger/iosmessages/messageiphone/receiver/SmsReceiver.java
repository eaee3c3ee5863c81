/*
 * Rebuilds one incoming SMS from the broadcast. It joins the body of every PDU part and reads the
 * address, pseudo subject and status from the first part. It then looks up or creates the provider
 * thread for the sender. Each value is wrapped in a Kotlin Ref holder and passed, with the inbox
 * type, subscription and error code, to SmsReceivedRunnable. That runnable is invoked directly
 * through run() before onReceive returns.
 */
package com.velmelix.smsmessenger.iosmessages.messageiphone.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import kotlin.jvm.internal.Ref;

import sms.SmsReceivedRunnable;

/**
 * Receives an SMS delivered to the default SMS app (SMS_DELIVER with its PDUs) and hands it to
 * SmsReceivedRunnable, which saves it and posts its notification unless the sender is blocked.
 */
public final class SmsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action, such as SMS_RECEIVED, returns without doing any work.
        if (!Telephony.Sms.Intents.SMS_DELIVER_ACTION.equals(intent.getAction())) {
            return;
        }
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        // A broadcast with no PDUs has nothing to store, so it is dropped.
        if (messages == null || messages.length == 0) {
            return;
        }
        // A long SMS arrives as several parts of one message, in order.
        StringBuilder text = new StringBuilder();
        for (SmsMessage part : messages) {
            // Skips a part without a text body, because appending a null String would add the text
            // null.
            if (part.getMessageBody() != null) {
                text.append(part.getMessageBody());
            }
        }
        SmsMessage first = messages[0];
        Ref.ObjectRef address = new Ref.ObjectRef();
        // A missing originating address becomes an empty string, so getOrCreateThreadId always
        // receives a non-null value.
        address.element = first.getOriginatingAddress() == null ? "" : first.getOriginatingAddress();
        Ref.ObjectRef body = new Ref.ObjectRef();
        body.element = text.toString();
        Ref.ObjectRef subject = new Ref.ObjectRef();
        subject.element = first.getPseudoSubject();
        Ref.LongRef date = new Ref.LongRef();
        // Uses the device clock at receipt, in milliseconds, rather than any timestamp carried in
        // the PDU.
        date.element = System.currentTimeMillis();
        Ref.IntRef status = new Ref.IntRef();
        status.element = first.getStatus();
        Ref.LongRef threadId = new Ref.LongRef();
        threadId.element = Telephony.Threads.getOrCreateThreadId(context, (String) address.element);
        // Reads the platform subscription extra first, then the older subscription key, and falls
        // back to -1 when neither is present.
        int subscriptionId = intent.getIntExtra("android.telephony.extra.SUBSCRIPTION_INDEX",
                intent.getIntExtra("subscription", -1));
        // Defaults to 0 when the broadcast carries no error code.
        int errorCode = intent.getIntExtra("errorCode", 0);

        new SmsReceivedRunnable(context, address, body, threadId, subject, date,
                Telephony.Sms.MESSAGE_TYPE_INBOX, subscriptionId, errorCode, status).run();
    }
}
