/*
 * Turns one row of the threads cursor into a Conversation and appends it to the shared
 * conversations list, or adds nothing when a participant is blocked. For each row, invoke fills an
 * empty snippet from the thread's newest message and converts the date to seconds. It then
 * resolves recipient ids to phone numbers, builds a comma-joined title from contact names, and
 * looks up a photo URI for one-to-one threads. Its only output is this change to the list passed
 * in by the caller.
 */
package app.sms

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract.PhoneLookup
import android.provider.Telephony.Sms
import com.simplemobiletools.commons.extensions.StringHelpers
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation
import extensions.getIntValue
import extensions.getLongValue
import extensions.getStringValue
import kotlin.text.toInt as toIntValue
import helpers.ContactItem
import app.model.BlockedContact
import models.Contact
import app.helpers.NotificationHelper

// Mapea cada fila del cursor de hilos a una Conversation y la agrega a la lista compartida.
class ConversationMapper(
    private val context: Context,
    private val privateContacts: ArrayList<Contact>,
    private val contactSource: ContactItem,
    private val conversations: ArrayList<Conversation>,
    private val blockedNumbers: ArrayList<BlockedContact>
) : (Cursor) -> Unit {
    /**
     * Called once per row; the cursor must already be positioned and must expose _id, snippet,
     * date, recipient_ids and read.
     */
    override fun invoke(row: Cursor) {
        val cursorThreadId = row.getLongValue("_id")
        var snippet = row.getStringValue("snippet") ?: ""

        if (snippet.isEmpty()) {
            // Sin snippet: se usa el último mensaje del hilo y, si hay, un SMS más reciente
            val mms = AppUtils.getMessages(context, cursorThreadId, "date DESC LIMIT 1").firstOrNull()
            snippet = mms?.body ?: ""

            try {
                // Looks for an SMS in the same thread that is strictly newer than the message
                // found above. With no such message the lower bound is 0, so any SMS in the thread
                // qualifies. A hit overrides the snippet, and any failure keeps the earlier one.
                val cursor = context.contentResolver.query(
                    Sms.CONTENT_URI,
                    arrayOf("body"),
                    "thread_id = ? AND date > ?",
                    arrayOf(cursorThreadId.toString(), mms?.date?.toString() ?: "0"),
                    "date DESC LIMIT 1"
                )
                cursor?.use { inner ->
                    if (inner.moveToFirst()) {
                        snippet = inner.getStringValue("body") ?: snippet
                    }
                }
            } catch (_: Exception) {}
        }

        val threadId = cursorThreadId
        var date = row.getLongValue("date")
        // More than 10 digits is taken as milliseconds: 1234567890123 has 13 digits and becomes
        // 1234567890, while a 10-digit value is kept as it is.
        if (date.toString().length > 10) {
            date /= 1000
        }

        val recipientIds: String = row.getStringValue("recipient_ids")
        // recipient_ids is space-separated. Tokens rejected by StringHelpers.areDigitsOnly are dropped, and each
        // remaining id resolves to one phone number.
        val phoneNumbers = recipientIds.split(" ")
            .filter { StringHelpers.areDigitsOnly(it) }
            .map { it.toIntValue() }
            .toMutableList()
            .map { recipientId ->
                AppUtils.getPhoneNumberFromRecipientId(context, recipientId)
            }

        val isGroupConversation = phoneNumbers.size > 1

        // Las conversaciones con algún número bloqueado no se agregan
        val isNumberBlocked = phoneNumbers.any {
            NotificationHelper.isNumberBlocked(context, it, blockedNumbers)
        }
        if (isNumberBlocked) return

        // For each number, the contact's display name is used when permission 5 is granted and the
        // lookup finds a row; otherwise the raw number is used. A raw number is then replaced by a
        // matching private contact's name, if there is one. A known first number and an unknown
        // second one give "name, number".
        var title = phoneNumbers.map { address ->
            // 5: permiso de lectura de contactos
            val name = if (NotificationHelper.hasPermission(context, 5)) {
                val uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(address))
                val projection = arrayOf(PhoneLookup.DISPLAY_NAME)

                try {
                    context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            cursor.getStringValue(PhoneLookup.DISPLAY_NAME) ?: address
                        } else {
                            address
                        }
                    } ?: address
                } catch (_: Exception) {
                    address
                }
            } else {
                address
            }

            if (name == address) {
                val privateContact = privateContacts.firstOrNull {
                    it.hasPhoneNumber(address)
                }

                if (privateContact == null) {
                    name
                } else {
                    privateContact.name
                }
            } else {
                name
            }
        }
        .joinToString(", ")

        // Only one-to-one threads get a photo, and the lookup goes through contactSource.context
        // rather than context. No permission, no row or an exception all yield an empty string,
        // never null.
        val photoUri = if (phoneNumbers.size == 1) {
            val address = phoneNumbers.first()

            if (NotificationHelper.hasPermission(contactSource.context, 5)) {
                val uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(address))
                val projection = arrayOf(PhoneLookup.PHOTO_URI)

                try {
                    contactSource.context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            cursor.getStringValue(PhoneLookup.PHOTO_URI) ?: ""
                        } else {
                            ""
                        }
                    } ?: ""
                } catch (_: Exception) {
                    ""
                }
            } else {
                ""
            }
        } else {
            ""
        }
        val isGroupConversation2 = isGroupConversation
        // Any read value other than 1 counts as unread.
        val read = row.getIntValue("read") == 1

        // The Int conversion relies on date already being in seconds after the step above.
        val date2 = date.toInt()
        // first() throws NoSuchElementException when no recipient id survived the digit filter, so
        // each row needs at least one.
        val address2 = phoneNumbers.first()

        val conversation = Conversation(
            threadId,
            snippet,
            date2,
            read,
            title,
            photoUri,
            isGroupConversation2,
            address2
        )
        conversations.add(conversation)
    }
}
