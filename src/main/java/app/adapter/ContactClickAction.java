/*
 * A zero-argument Kotlin function tied to one ContactsAdapter and one Contact. Invoking it hands
 * that contact to the adapter's onContactClick and returns Unit, so a click listener can run it
 * without knowing about contacts.
 */
package app.adapter;

import models.Contact;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContactClickAction extends Lambda implements Function0 {
    public final ContactsAdapter adapter;
    public final Contact contact;

    public ContactClickAction(ContactsAdapter adapter, Contact contact) {
        super(0);
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public Object invoke() {
        adapter.onContactClick.invoke(contact);
        return Unit.INSTANCE;
    }
}
