/*
 * Handles a tap on a contact in the new-conversation list. With one phone number the conversation
 * starts at once; with several, a ChoiceDialog lists them and SelectNumberAction starts the
 * conversation with the one picked. The keyboard is hidden first in both cases.
 */
package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.NewConversationActivity;
import app.sms.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import models.ChoiceItem;
import models.Contact;
import pickers.ChoiceDialog;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class ContactSelectAction extends Lambda implements Function1 {
    public final NewConversationActivity activity;

    public ContactSelectAction(NewConversationActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        Contact contact = (Contact) value;
        Intrinsics.checkNotNullParameter(contact, "it");

        AppUtils.hideKeyboard(this.activity);
        ArrayList<String> phoneNumbers = contact.phoneNumbers;

        if (phoneNumbers.size() > 1) {
            // Several numbers: let the user pick one
            ArrayList items = new ArrayList();
            // Position in the list, used as each ChoiceItem's id: three numbers give ids 0, 1 and
            // 2.
            int index = 0;

            for (Object phone : phoneNumbers) {
                int idx = index + 1;
                // Guards against the counter wrapping past Integer.MAX_VALUE into a negative
                // value.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                String numberStr = (String) phone;
                // The same number fills both string fields of the item.
                items.add(new ChoiceItem(index, numberStr, numberStr));
                index = idx;
            }

            new ChoiceDialog(activity, items, 0, 0, false, null, new SelectNumberAction(activity, contact), 60);
        } else {
            // Also reached with zero numbers, where first throws NoSuchElementException.
            this.activity.startConversation(CollectionsKt.first(phoneNumbers), contact.name);
        }

        return Unit.INSTANCE;
    }
}
