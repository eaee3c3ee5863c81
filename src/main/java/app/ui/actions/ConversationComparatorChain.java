/*
 * Wraps any given comparator, such as ConversationPinnedComparator, and breaks its ties by date,
 * newest first.
 */
package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;

import java.util.Comparator;

import app.util.ComparatorUtils;
import kotlin.comparisons.ComparisonsKt;

public final class ConversationComparatorChain implements Comparator<Conversation> {
    public final Comparator comparator;

    public ConversationComparatorChain(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(Conversation left, Conversation right) {
        // Example of a tie: left.date 9 and right.date 5 give compareValues(5, 9), which is
        // negative, so left sorts first.
        int compare = this.comparator.compare(left, right);
        // On a tie, the larger date comes first.
        return compare == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((Conversation) right).date), Integer.valueOf(((Conversation) left).date)) : compare;
    }
}
