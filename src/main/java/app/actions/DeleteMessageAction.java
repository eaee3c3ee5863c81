/*
 * Deletes one message and then refreshes its thread; DeleteMessageLauncher runs it under
 * Threads.ensureBackgroundThread. It removes the row from the telephony provider and from the
 * local messages DAO. It then asks the provider to delete the thread through the obsolete-threads
 * URI and re-reads the thread's conversation into the conversations DAO. Last, it posts a
 * ThreadActivityRunnable of type 1 to the UI thread.
 */
package app.actions;

import android.content.Context;
import android.net.Uri;
import android.provider.Telephony;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Message;

import app.sms.AppUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DeleteMessageAction extends Lambda implements Function0 {
    public final ThreadActivity activity;
    public final Message message;

    public DeleteMessageAction(Message message, ThreadActivity activity) {
        super(0);
        this.message = message;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        long id = this.message.id;
        Context context = this.activity;
        boolean isMms = this.message.isMms;
        Intrinsics.checkNotNullParameter(context, "<this>");
        // isMms picks the provider table, and the id is looked up only within that table.
        Uri uri = isMms ? Telephony.Mms.CONTENT_URI : Telephony.Sms.CONTENT_URI;
        String[] selectionArgs = {String.valueOf(id)};
        // The provider delete comes first. If it throws, the DAO delete is skipped and the error
        // goes to NotificationHelper.showError, but the thread step below still runs.
        try {
            context.getContentResolver().delete(uri, "_id = ?", selectionArgs);
            AppUtils.getMessagesDao(context).deleteMessage(id);
        } catch (Exception e) {
            app.helpers.NotificationHelper.showError(context, e, 0, 2);
        }
        Context context2 = this.activity;
        Intrinsics.checkNotNullParameter(context2, "<this>");
        // The obsolete-threads URI drops the thread row only when no message is left in it; on the threads URI
        // itself the provider applies "_id = ?" to the messages and would delete the one whose id is the thread id.
        Uri uri2 = Telephony.Threads.OBSOLETE_THREADS_URI;
        String[] threadSelectionArgs = {String.valueOf(this.message.threadId)};
        try {
            context2.getContentResolver().delete(uri2, "_id = ?", threadSelectionArgs);
            // getConversations for this threadId must return at least one entry; an empty list
            // throws in get(0), the empty catch swallows it, and the DAO row is left as it was.
            Object first = AppUtils.getConversations(context2, this.message.threadId, null, 2).get(0);
            Intrinsics.checkNotNullExpressionValue(first, "getConversations(threadId)[0]");
            AppUtils.getConversationsDao(context2).insertOrUpdate((Conversation) first);
        } catch (Exception unused) {
        }
        ThreadActivity threadActivity = this.activity;
        // Reached in every case, because both try blocks catch their own failures.
        threadActivity.runOnUiThread(new ThreadActivityRunnable(threadActivity, 1));
        return Unit.INSTANCE;
    }
}
