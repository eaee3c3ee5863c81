/*
 * Per-row cursor callback that turns each SMS address into a conversation Contact and appends it
 * to a shared list. It looks up contact info for the address and skips blocked numbers. For an
 * address with no contact name it borrows the name and photo from an existing thread with the same
 * first number, or drops the row if there is none. A contact is added only when no conversation
 * already in the list has the same normalized number. Because the list grows across calls,
 * duplicates are caught between rows as well as against the starting contents.
 */
package app.sms;

import android.content.Context;
import android.database.Cursor;
import android.telephony.PhoneNumberUtils;

import app.model.BlockedContact;
import models.Contact;
import app.helpers.NotificationHelper;
import lookup.ContactInfo;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * Invoked once per cursor row; all four fields are shared across calls, and only conversations is
 * modified.
 */
public final class AddressConversationCollector extends Lambda implements Function1 {
    public final Context context;
    public final ArrayList<BlockedContact> contacts;
    public final ArrayList<Contact> existingThreads;
    public final ArrayList<Contact> conversations;

    public AddressConversationCollector(Context context, ArrayList<BlockedContact> arrayList, ArrayList<Contact> arrayList2, ArrayList<Contact> arrayList3) {
        super(1);
        this.context = context;
        this.contacts = arrayList;
        this.existingThreads = arrayList2;
        this.conversations = arrayList3;
    }

    @Override
    public Object invoke(Object o) {
        Cursor cursor = (Cursor) o;
        String address = extensions.CursorKt.getStringValue(cursor, "address");
        if (address != null) {
            ContactInfo contactInfo = AppUtils.getContactInfo(this.context, address);
            String name = contactInfo.displayName;
            String photo = contactInfo.photo;
            // A missing photo from the lookup becomes an empty string before the Contact is built.
            if (photo == null) {
                photo = "";
            }
            if (!NotificationHelper.isNumberBlocked(this.context, address, this.contacts)) {
                // Unknown number: take name and photo from an existing thread with the same number.
                if (Intrinsics.areEqual(contactInfo.displayName, address)) {
                    // With no threads to borrow from, the unknown number is dropped for this row
                    // rather than added under its bare number.
                    if (this.existingThreads.isEmpty()) {
                        return Unit.INSTANCE;
                    }
                    Contact firstOrNull = null;
                    Iterator<Contact> it = this.existingThreads.iterator();
                    while (it.hasNext()) {
                        Contact next = it.next();
                        // Only the first phone number of each thread is compared, by exact string
                        // equality, so each thread must hold at least one number or first throws.
                        if (Intrinsics.areEqual(CollectionsKt.first(next.phoneNumbers), address)) {
                            firstOrNull = next;
                            break;
                        }
                    }
                    if (firstOrNull == null) {
                        return Unit.INSTANCE;
                    }
                    name = firstOrNull.name;
                    photo = firstOrNull.photoUri;
                }
                // The address becomes the contact's single phone number, and the last two lists
                // start empty.
                Contact contact = new Contact(0, 0, name, photo, CollectionsKt.arrayListOf(new String[]{address}), new ArrayList<>(), new ArrayList<>());
                // The normalized list is rebuilt from conversations on every row, so contacts
                // added by earlier rows also count as duplicates.
                ArrayList<String> normalizedNumbers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.conversations, 10));
                for (Contact conversation : this.conversations) {
                    normalizedNumbers.add(PhoneNumberUtils.normalizeNumber(CollectionsKt.first(conversation.phoneNumbers)));
                }
                // Normalizing both sides makes formatting irrelevant; for example, "555-0100" and
                // "5550100" both normalize to "5550100" and are treated as the same number.
                if (!normalizedNumbers.contains(PhoneNumberUtils.normalizeNumber(address))) {
                    this.conversations.add(contact);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
