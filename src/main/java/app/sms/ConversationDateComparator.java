/*
 * Comparator for Conversation items that compares their date fields; any argument that is not a
 * Conversation fails the cast with ClassCastException.
 */
package app.sms;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

// Orders conversations newest first.
public final class ConversationDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // The arguments are passed in reverse order, so for dates 5 and 9 compare(5, 9) becomes
        // compareValues(9, 5), which is positive and places 9 first.
        return ComparisonsKt.compareValues(((Conversation) b).date, ((Conversation) a).date);
    }
}
