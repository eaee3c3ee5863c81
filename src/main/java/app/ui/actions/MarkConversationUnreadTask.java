/*
 * Marks one conversation unread in the system SMS and MMS providers when invoked as a no-argument
 * function: every message of its thread gets read and seen set to 0, then AppState.subscribeEvents
 * is run on the UI thread.
 */
package app.ui.actions;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.Telephony;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import app.core.AppState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MarkConversationUnreadTask extends Lambda implements Function0 {
    public final HomeFragment fragment;
    public final Conversation conversation;

    public MarkConversationUnreadTask(HomeFragment fragment, Conversation conversation) {
        super(0);
        this.fragment = fragment;
        this.conversation = conversation;
    }

    @Override
    public Object invoke() {
        // requireActivity throws IllegalStateException once the fragment is detached, so the task
        // has to run while it is still attached.
        Context context = fragment.requireActivity();
        long threadId = conversation.threadId;
        Intrinsics.checkNotNullParameter(context, "<this>");
        Uri smsUri = Telephony.Sms.CONTENT_URI;
        Uri mmsUri = Telephony.Mms.CONTENT_URI;
        Uri[] uris = {smsUri, mmsUri};
        // Resets the read and seen flags of every SMS and MMS in the thread
        for (int i = 0; i < 2; i++) {
            Uri target = uris[i];
            ContentValues contentValues = new ContentValues();
            contentValues.put("read", 0);
            contentValues.put("seen", 0);
            // Both providers get the same thread id filter; a thread with no messages of one kind
            // just updates no rows there.
            context.getContentResolver().update(target, contentValues, "thread_id = ?", new String[]{String.valueOf(threadId)});
        }
        fragment.requireActivity().runOnUiThread(AppState::subscribeEvents);
        return Unit.INSTANCE;
    }
}
