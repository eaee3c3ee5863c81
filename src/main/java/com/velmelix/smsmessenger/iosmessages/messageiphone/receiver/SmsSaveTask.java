/*
 * Runs as a Kotlin no-argument function. invoke reads the current values out of the Ref holders it
 * shares with its creator and inserts one SMS row into the provider. It then asks AppUtils to
 * update the sender's local conversation and posts the refresh event. The holders are read only
 * when invoke runs, so any change made to them before that point lands in the stored row.
 */
package com.velmelix.smsmessenger.iosmessages.messageiphone.receiver;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.Telephony;

import app.core.AppState;
import app.sms.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Stores one received SMS in the SMS provider, refreshes its conversation in the local store
 * (names from the private contacts cursor, which may be null) and posts the refresh event.
 */
public final class SmsSaveTask extends Lambda implements Function0 {
    public final Context context;
    public final Ref.ObjectRef address;
    public final Ref.ObjectRef subject;
    public final Ref.ObjectRef body;
    public final Ref.LongRef date;
    public final int messageType;
    public final Ref.LongRef threadId;
    public final int subscriptionId;
    public final int errorCode;
    public final Cursor privateCursor;
    public final Ref.IntRef status;

    public SmsSaveTask(Context context, Ref.ObjectRef address, Ref.ObjectRef subject, Ref.ObjectRef body, Ref.LongRef date, int messageType, Ref.LongRef threadId, int subscriptionId, int errorCode, Cursor privateCursor, Ref.IntRef status) {
        // Passing 0 declares the lambda's arity: invoke takes no arguments.
        super(0);
        this.context = context;
        this.address = address;
        this.subject = subject;
        this.body = body;
        this.date = date;
        this.messageType = messageType;
        this.threadId = threadId;
        this.subscriptionId = subscriptionId;
        this.errorCode = errorCode;
        this.privateCursor = privateCursor;
        this.status = status;
    }

    @Override
    public Object invoke() {
        // Casts the untyped holder to String, so a holder containing any other type throws
        // ClassCastException here.
        String address = (String) this.address.element;
        ContentValues values = new ContentValues();
        values.put(Telephony.Sms.ADDRESS, address);
        values.put(Telephony.Sms.SUBJECT, (String) this.subject.element);
        values.put(Telephony.Sms.BODY, (String) this.body.element);
        // Stored as given; SmsReceiver fills this holder with milliseconds from the device clock.
        values.put(Telephony.Sms.DATE, this.date.element);
        // Setting READ and SEEN to 0 stores the message as unread and unseen until the
        // mark-as-read action changes both.
        values.put(Telephony.Sms.READ, 0);
        values.put(Telephony.Sms.SEEN, 0);
        values.put(Telephony.Sms.TYPE, this.messageType);
        values.put(Telephony.Sms.THREAD_ID, this.threadId.element);
        values.put(Telephony.Sms.SUBSCRIPTION_ID, this.subscriptionId);
        values.put(Telephony.Sms.ERROR_CODE, this.errorCode);
        values.put(Telephony.Sms.STATUS, this.status.element);
        // Inserts the provider row before updating the local conversation, so that update runs
        // after the new message exists.
        this.context.getContentResolver().insert(Telephony.Sms.CONTENT_URI, values);

        AppUtils.updateConversation(this.context, address, this.privateCursor);
        // Posts the refresh event only after both the provider and the local store have been
        // written.
        AppState.subscribeEvents();
        // Returns Unit.INSTANCE, the no-value result a Function0 must give back.
        return Unit.INSTANCE;
    }
}
