/*
 * Filters the new-conversation contact list as the user types. Each query is matched against every
 * contact in activity.allContacts, and the hits are reordered so names starting with the query
 * come first. The result is then shown, and the confirm button is toggled by the query's length.
 */
package app.actions;

import android.widget.ImageView;

import com.simplemobiletools.commons.extensions.StringHelpers;
import kotlin.text.StringsKt;
import com.velmelix.smsmessenger.iosmessages.messageiphone.NewConversationActivity;
import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import models.Contact;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class ContactFilterAction extends Lambda implements Function1 {
    public final NewConversationActivity activity;

    public ContactFilterAction(NewConversationActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        String query = (String) value;
        Intrinsics.checkNotNullParameter(query, "it");
        // Rebuilt on every call, so results never carry over between queries.
        ArrayList results = new ArrayList();
        ArrayList<Contact> contacts = this.activity.allContacts;

        for (Contact contact : contacts) {
            ArrayList<String> phoneNumbers = contact.phoneNumbers;
            boolean matchesPhoneNumber = false;

            if (!phoneNumbers.isEmpty()) {
                for (String phoneNumber : phoneNumbers) {
                    // Case-insensitive substring test that stops at the first matching number.
                    if (StringsKt.contains(phoneNumber, query, true)) {
                        matchesPhoneNumber = true;
                        break;
                    }
                }
            }

            // A contact matches by any phone number or by its name, raw or normalized
            if (matchesPhoneNumber
                    || StringsKt.contains(contact.name, query, true)
                    || StringsKt.contains(contact.name, StringHelpers.normalizeString(query), true)
                    || StringsKt.contains(StringHelpers.normalizeString(contact.name), query, true)) {
                // An empty query is contained in every name, so the whole list comes back.
                results.add(contact);
            }
        }

        // Stable sort, so the allContacts order is kept within each group; for query "an", "Anna"
        // moves ahead of "Joan".
        CollectionsKt.sortWith(results, new NameComparator(query));
        NewConversationActivity.showContacts(this.activity, results);

        ImageView confirmButton = (ImageView) this.activity.findCachedViewById(R.id.new_conversation_confirm);
        Intrinsics.checkNotNullExpressionValue(confirmButton, "new_conversation_confirm");
        // Shown from three characters on: "123" shows the button, "12" hides it.
        ViewUtils.setVisibleIf(confirmButton, query.length() > 2);
        return Unit.INSTANCE;
    }
}
