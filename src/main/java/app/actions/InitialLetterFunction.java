/*
 * Supplies the letter bubble for a fast scroller over a contacts list. Any exception falls back to
 * an empty label, so this function never lets an Exception escape.
 */
package app.actions;

import com.simplemobiletools.commons.extensions.StringHelpers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import models.Contact;
import com.qtalk.recyclerviewfastscroller.FastScrollItemIndicator;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Maps a list position to its contact's upper-cased first letter, wrapped in a FastScrollItemIndicator.Text.
 */
public final class InitialLetterFunction extends Lambda implements Function1 {
    /**
     * Kept as a reference and read at call time, so later changes to the list show up on the next
     * lookup.
     */
    public final ArrayList<Contact> names;

    public InitialLetterFunction(ArrayList<Contact> arrayList) {
        super(1);
        this.names = arrayList;
    }

    @Override
    public Object invoke(Object value) {
        int index = ((Number) value).intValue();

        FastScrollItemIndicator.Text result;
        try {
            String initial = names.get(index).name;
            // An empty name yields an empty label before the case and normalize steps.
            if (initial.length() <= 0) {
                initial = "";
            } else {
                initial = initial.substring(0, 1);
                Intrinsics.checkNotNullExpressionValue(initial, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            }

            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");

            // Uses the device locale, so case rules vary by language; Turkish, for example,
            // upper-cases "i" to a dotted capital.
            initial = initial.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(initial, "this as java.lang.String).toUpperCase(locale)");

            result = new FastScrollItemIndicator.Text(StringHelpers.normalizeString(initial));
        } catch (Exception e) {
            result = new FastScrollItemIndicator.Text("");
        }

        return result;
    }
}
