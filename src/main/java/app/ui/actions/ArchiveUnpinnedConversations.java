package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import java.util.ArrayList;

import app.core.AppState;
import app.sms.AppUtils;
import va.a_2;
import wa.h_2;
import ma.j_2;

public final class ArchiveUnpinnedConversations extends h_2 implements a_2 {
    public final HomeFragment fragment;

    public ArchiveUnpinnedConversations(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        ArrayList<Conversation> selected = AppState.conversations;
        // Targets are copied out first, and pinned conversations are left unarchived. Pinned here
        // means the Conversation.pinned field, not the preferences set that
        // ConversationPinnedComparator reads.
        ArrayList targets = new ArrayList();
        for (Object next : selected) {
            if (!((Conversation) next).pinned) {
                targets.add(next);
            }
        }
        for (Conversation conversation : (ArrayList<Conversation>) targets) {
            AppUtils.archiveConversation(this.fragment.f0(), conversation.threadId);
        }
        // HomeDelayedAction is posted to the UI thread only after every archive call has returned.
        this.fragment.f0().runOnUiThread(new HomeDelayedAction(this.fragment, 2));
        return j_2.a;
    }
}
