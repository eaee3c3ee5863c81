package app.actions;

import android.content.Context;
import android.net.Uri;
import android.provider.Telephony;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Message;

import app.sms.AppUtils;

public final class DeleteMessageAction extends wa.h_2 implements va.a_2 {
    public final ThreadActivity activity;
    public final Message message;

    public DeleteMessageAction(Message message, ThreadActivity activity) {
        super(0);
        this.message = message;
        this.activity = activity;
    }

    @Override
    public Object a() {
        long id = this.message.id;
        Context context = this.activity;
        boolean isMms = this.message.isMms;
        q4.v_2.g(context, "<this>");
        // MMS and SMS rows live in separate provider tables, so the message's isMms flag picks the
        // table.
        Uri uri = isMms ? Telephony.Mms.CONTENT_URI : Telephony.Sms.CONTENT_URI;
        String[] selectionArgs = {String.valueOf(id)};
        try {
            // The row is removed from the provider first, then from the local messages database.
            context.getContentResolver().delete(uri, "_id = ?", selectionArgs);
            AppUtils.getMessagesDb(context).deleteMessage(id);
        } catch (Exception e) {
            x9.f_2.w(context, e, 0, 2);
        }
        Context context2 = this.activity;
        q4.v_2.g(context2, "<this>");
        Uri uri2 = Telephony.Threads.CONTENT_URI;
        String[] threadSelectionArgs = {String.valueOf(id)};
        try {
            context2.getContentResolver().delete(uri2, "_id = ?", threadSelectionArgs);
            // get(0) throws on an empty result; like any other exception in this block, it is
            // ignored.
            Object first = AppUtils.getConversations(context2, id, null, 2).get(0);
            q4.v_2.e(first, "getConversations(threadId)[0]");
            AppUtils.getConversationsCache(context2).updateConversation((Conversation) first);
        } catch (Exception unused) {
        }
        ThreadActivity threadActivity = this.activity;
        // Runs after both blocks, whether or not they failed, and always on the UI thread.
        threadActivity.runOnUiThread(new ThreadUiRunnable(threadActivity, 1));
        return ma.j_2.a;
    }
}
