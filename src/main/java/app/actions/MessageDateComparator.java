package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Message;

import java.util.Comparator;

public final class MessageDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Compares by date only. Objects that are not Messages cause a ClassCastException.
        return f.b_2.a(((Message) first).date, ((Message) second).date);
    }
}
