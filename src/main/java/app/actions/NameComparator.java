/*
 * Orders contacts so that names starting with the query, ignoring case, come before the rest; no
 * other order is imposed.
 */
package app.actions;

import kotlin.text.StringsKt;
import kotlin.comparisons.ComparisonsKt;
import models.Contact;

import java.util.Comparator;

public final class NameComparator<T> implements Comparator {
    public final String query;

    public NameComparator(String query) {
        this.query = query;
    }

    @Override
    public final int compare(Object first, Object second) {
        boolean containsFirst = StringsKt.startsWith(((Contact) first).name, this.query, true);
        boolean containsSecond = StringsKt.startsWith(((Contact) second).name, this.query, true);
        // false sorts before true, hence the negation. Two matches, or two non-matches, compare as
        // equal.
        return ComparisonsKt.compareValues(!containsFirst, !containsSecond);
    }
}
