package app.actions;

import app.text.g_2;
import f.b_2;
import models.Contact;

import java.util.Comparator;

public final class NameComparator<T> implements Comparator {
    public final String query;

    public NameComparator(String query) {
        this.query = query;
    }

    @Override
    public final int compare(Object first, Object second) {
        boolean containsFirst = g_2.l(((Contact) first).name, this.query, true);
        boolean containsSecond = g_2.l(((Contact) second).name, this.query, true);
        // The negated match flags are compared, so the order depends only on whether each name
        // matches the query.
        return b_2.a(!containsFirst, !containsSecond);
    }
}
