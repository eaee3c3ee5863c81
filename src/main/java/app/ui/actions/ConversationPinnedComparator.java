/*
 * Comparator that reads the pinned set from preferences on each call, once per side, through the
 * fragment's current activity, and ranks a pinned conversation ahead of an unpinned one. Two
 * conversations with the same pin state compare as 0, which leaves the order to a wrapping
 * comparator such as ConversationComparatorChain.
 */
package app.ui.actions;

import androidx.fragment.app.FragmentActivity;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import java.util.Comparator;

import app.sms.AppUtils;
import app.util.ComparatorUtils;
import kotlin.comparisons.ComparisonsKt;

// Orders pinned conversations first.
public final class ConversationPinnedComparator implements Comparator<Conversation> {
    public final HomeFragment fragment;

    public ConversationPinnedComparator(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final int compare(Conversation left, Conversation right) {
        Conversation conversation = (Conversation) right;
        FragmentActivity activity = this.fragment.getActivity();
        Boolean leftPinned = null;
        Boolean rightPinned = activity == null ? null : Boolean.valueOf(AppUtils.getPrefs(activity).getPinnedConversations().contains(String.valueOf(conversation.threadId)));
        Conversation conversation2 = (Conversation) left;
        FragmentActivity activity2 = this.fragment.getActivity();
        if (activity2 != null) {
            // Example: left pinned and right not gives compareValues(false, true), which is
            // negative, so left comes first. With no activity both flags stay null and the result
            // is 0.
            leftPinned = Boolean.valueOf(AppUtils.getPrefs(activity2).getPinnedConversations().contains(String.valueOf(conversation2.threadId)));
        }
        // The arguments are swapped relative to compare(left, right), which reverses the order
        // compareValues gives. If getActivity() returns null, both sides are null.
        return ComparisonsKt.compareValues(rightPinned, leftPinned);
    }
}
