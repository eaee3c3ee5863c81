/*
 * Looks up the address of one stored SMS by its id, then rebuilds that address's conversation with
 * AppUtils.updateConversation, passing the private contacts cursor, and calls
 * AppState.subscribeEvents. It runs as a no-argument Kotlin function whose invoke returns Unit.
 */
package com.velmelix.smsmessenger.iosmessages.messageiphone.receiver;

import android.content.Context;
import android.database.Cursor;
import android.provider.Telephony;

import app.core.AppState;
import app.helpers.NotificationHelper;
import app.sms.AppUtils;

import cursor.SmsCursorHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Refreshes, in the local store, the conversation holding one SMS, then posts the refresh event.
 */
public final class ThreadRefreshTask extends Lambda implements Function0 {
    public final Context context;
    public final long messageId;

    /**
     * kind is not stored; ThreadRefreshRunnable always passes 0.
     */
    public ThreadRefreshTask(Context context, long messageId, int kind) {
        // Arity zero matches Function0.
        super(0);
        this.context = context;
        this.messageId = messageId;
    }

    @Override
    public Object invoke() {
        String address = null;
        // Only the address column is fetched, with the id bound as a string argument.
        Cursor query = this.context.getContentResolver().query(Telephony.Sms.CONTENT_URI,
                new String[]{Telephony.Sms.ADDRESS}, "_id = ?", new String[]{String.valueOf(this.messageId)}, null);
        if (query != null) {
            try {
                if (query.moveToFirst()) {
                    address = query.getString(query.getColumnIndexOrThrow(Telephony.Sms.ADDRESS));
                }
            } finally {
                // Closing in finally releases the cursor even when getColumnIndexOrThrow throws.
                query.close();
            }
        }
        // An unknown message leaves nothing to refresh.
        if (address != null) {
            SmsCursorHolder cursorHolder = NotificationHelper.getCursorHolder(this.context, false, true);
            // A missing holder passes a null cursor to updateConversation instead of failing here.
            Cursor privateCursor = cursorHolder == null ? null : cursorHolder.getCursor();
            AppUtils.updateConversation(this.context, address, privateCursor);
            AppState.subscribeEvents();
        }
        return Unit.INSTANCE;
    }
}
