/*
 * Orders Message objects by ascending date; both arguments are cast to Message, so any other type
 * throws ClassCastException.
 */
package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Message;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class MessageDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((Message) first).date, ((Message) second).date);
    }
}
