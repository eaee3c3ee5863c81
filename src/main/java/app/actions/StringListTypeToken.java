package app.actions;

import java.util.List;

/**
 * The List<? extends String> type argument is kept in this subclass's class metadata.
 */
public final class StringListTypeToken extends f9.a_2<List<? extends String>> {
}
