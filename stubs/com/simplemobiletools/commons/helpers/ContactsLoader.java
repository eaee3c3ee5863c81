// Stand-in for the commons library's job that loads the device contacts that have numbers; run through
// Threads.ensureBackgroundThread. Reads the ContactsContract phone rows through the ContentResolver.
package com.simplemobiletools.commons.helpers;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import models.Contact;

public final class ContactsLoader extends Lambda implements Function0 {
    public final ContactsHelper helper;
    public final boolean favoritesOnly;
    public final Function1 callback;

    public ContactsLoader(ContactsHelper helper, boolean favoritesOnly, Function1 callback) {
        super(0);
        this.helper = helper;
        this.favoritesOnly = favoritesOnly;
        this.callback = callback;
    }

    /**
     * One Contact per contact id (name, photo, its distinct numbers), sorted, handed to the callback as an
     * ArrayList. Only starred contacts when favoritesOnly. A failed query (no permission) gives what was read.
     */
    @Override
    public Object invoke() {
        String[] projection = {Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_THUMBNAIL_URI};
        String selection = favoritesOnly ? Phone.STARRED + " = ?" : null;
        String[] selectionArgs = favoritesOnly ? new String[]{"1"} : null;
        Map<Integer, Contact> byId = new LinkedHashMap<>();
        try (Cursor cursor = helper.context.getContentResolver().query(Phone.CONTENT_URI, projection, selection, selectionArgs, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(cursor.getColumnIndexOrThrow(Phone.NUMBER));
                if (number == null || number.isEmpty()) {
                    continue;
                }
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(Phone.CONTACT_ID));
                Contact contact = byId.get(id);
                if (contact == null) {
                    String name = cursor.getString(cursor.getColumnIndexOrThrow(Phone.DISPLAY_NAME));
                    String photo = cursor.getString(cursor.getColumnIndexOrThrow(Phone.PHOTO_THUMBNAIL_URI));
                    // made with its first number: a Contact takes the number its row shows when it is made
                    contact = new Contact(id, id, name == null ? number : name, photo == null ? "" : photo,
                            new ArrayList<>(Collections.singletonList(number)), new ArrayList<>(), new ArrayList<>());
                    byId.put(id, contact);
                }
                if (!contact.phoneNumbers.contains(number)) {
                    contact.phoneNumbers.add(number);
                }
            }
        } catch (Exception ignored) {
        }
        ArrayList<Contact> contacts = new ArrayList<>(byId.values());
        Collections.sort((List) contacts);
        callback.invoke(contacts);
        return Unit.INSTANCE;
    }
}
