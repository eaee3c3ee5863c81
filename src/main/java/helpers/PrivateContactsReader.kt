package helpers

import android.content.Context
import android.database.Cursor
import extensions.getIntValue
import extensions.getStringValue
import models.Contact

/**
 * Reads the private contacts' cursor (see cursor.SmsCursorHolder for its columns) as Contacts.
 */
object PrivateContactsReader {

    /** One Contact per row; empty for a null or empty cursor. The cursor is read from its first row. */
    @JvmStatic
    fun readContacts(context: Context, cursor: Cursor?): ArrayList<Contact> {
        val contacts = ArrayList<Contact>()
        if (cursor == null || cursor.isClosed || !cursor.moveToFirst()) {
            return contacts
        }
        try {
            do {
                val id = cursor.getIntValue("contact_id")
                val name = cursor.getStringValue("name") ?: ""
                val photoUri = cursor.getStringValue("photo_uri") ?: ""
                val numbers = (cursor.getStringValue("phone_numbers") ?: "")
                    .split(",").map { it.trim() }.filter { it.isNotEmpty() }
                if (numbers.isNotEmpty()) {
                    contacts.add(Contact(id, id, name, photoUri, ArrayList(numbers), ArrayList(), ArrayList()))
                }
            } while (cursor.moveToNext())
        } catch (e: Exception) {
        }
        return contacts
    }
}
