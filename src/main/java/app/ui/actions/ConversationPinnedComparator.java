package app.ui.actions;

import androidx.fragment.app.p_2;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import java.util.Comparator;

import app.sms.AppUtils;
import app.util.ComparatorUtils;

// Orders pinned conversations first.
public final class ConversationPinnedComparator<T> implements Comparator {
    public final HomeFragment fragment;

    public ConversationPinnedComparator(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final int compare(Object left, Object right) {
        // Pinned state is looked up in the preferences pinned set by threadId as a string, not
        // read from Conversation.pinned. The preferences are read on every comparison.
        Conversation conversation = (Conversation) right;
        p_2 activity = this.fragment.i();
        Boolean leftPinned = null;
        Boolean rightPinned = activity == null ? null : Boolean.valueOf(AppUtils.getPreferences(activity).getPinnedConversations().contains(String.valueOf(conversation.threadId)));
        Conversation conversation2 = (Conversation) left;
        p_2 activity2 = this.fragment.i();
        if (activity2 != null) {
            leftPinned = Boolean.valueOf(AppUtils.getPreferences(activity2).getPinnedConversations().contains(String.valueOf(conversation2.threadId)));
        }
        // The arguments are swapped relative to compare(left, right), which reverses the order
        // compareValues gives. If i() returns null, both sides are null.
        return ComparatorUtils.compareValues(rightPinned, leftPinned);
    }
}
