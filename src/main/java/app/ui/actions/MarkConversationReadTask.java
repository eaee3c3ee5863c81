package app.ui.actions;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.Telephony;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import app.core.AppState;
import q4.v_2;

public final class MarkConversationReadTask extends wa.h_2 implements va.a_2 {
    public final HomeFragment fragment;
    public final Conversation conversation;

    public MarkConversationReadTask(HomeFragment fragment, Conversation conversation) {
        super(0);
        this.fragment = fragment;
        this.conversation = conversation;
    }

    @Override
    public Object a() {
        Context context = fragment.f0();
        long threadId = conversation.threadId;
        v_2.g(context, "<this>");
        Uri smsUri = Telephony.Sms.CONTENT_URI;
        Uri mmsUri = Telephony.Mms.CONTENT_URI;
        Uri[] uris = {smsUri, mmsUri};
        // Resets the read and seen flags of every SMS and MMS in the thread
        for (int i = 0; i < 2; i++) {
            Uri target = uris[i];
            ContentValues contentValues = new ContentValues();
            contentValues.put("read", 0);
            contentValues.put("seen", 0);
            context.getContentResolver().update(target, contentValues, "thread_id = ?", new String[]{String.valueOf(threadId)});
        }
        fragment.f0().runOnUiThread(AppState::subscribeEvents);
        return ma.j_2.a;
    }
}
