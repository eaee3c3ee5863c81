/*
 * Loads a thread's messages into a ThreadActivity when invoked, and stops early when a reload
 * shows nothing changed. Otherwise it sets the thread up and renames participants shown by a bare
 * number, using private contacts read off the cursor; with no participants it builds one from the
 * intent extras. Messages are then stored through the DAO and image and video attachments get
 * their pixel sizes. Last, the activity is notified and a runnable is posted to its UI thread.
 */
package app.actions

import android.database.Cursor
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import models.Contact
import helpers.PrivateContactsReader
import app.sms.AppUtils
import app.extensions.showToast
import com.velmelix.smsmessenger.iosmessages.messageiphone.R
import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity

class ThreadLoadTask(val activity: ThreadActivity, val cursor: Cursor) : () -> Unit {
    override fun invoke() {
        try {
            // The hash is taken before messages is replaced, so it can be compared with the
            // freshly loaded list below.
            val cachedMessagesCode = activity.messages.clone().hashCode()
            activity.messages = AppUtils.getMessages(activity, activity.threadId)
            // A participant counts as unnamed when its name is one of its own phone numbers, so it
            // may still be renamed from private contacts.
            val hasParticipantWithoutName = activity.participants.any { it.phoneNumbers.contains(it.name) }
            // Dừng nếu đã có người tham gia, mã băm tin nhắn trùng khớp và mọi người đều có tên
            if (activity.participants.isNotEmpty() && activity.messages.hashCode() == cachedMessagesCode && !hasParticipantWithoutName) {
                // Returning here skips setup, contact renaming, storing and attachment measuring;
                // any exception above instead falls through to the full load.
                return
            }
        } catch (e: Exception) {
        }

        ThreadActivity.setupThread(activity)
        activity.privateContacts = PrivateContactsReader.readContacts(activity, cursor)
        if (activity.privateContacts.isNotEmpty()) {
            // Thay số điện thoại bằng tên lấy từ danh bạ riêng
            val senderNumbersToReplace = HashMap<String, String>()
            // Only participants whose name passes hasPhoneNumber are looked up, each by its first
            // number; a match renames it, copies the photo and records number to name for the
            // message senders below.
            activity.participants.filter { it.hasPhoneNumber(it.name) }.forEach { participant ->
                val privateContact = activity.privateContacts.firstOrNull {
                    it.hasPhoneNumber(participant.phoneNumbers.first())
                }
                if (privateContact != null) {
                    senderNumbersToReplace[participant.phoneNumbers.first()] = privateContact.name
                    participant.name = privateContact.name
                    participant.photoUri = privateContact.photoUri
                }
            }

            activity.messages.forEach { message ->
                if (senderNumbersToReplace.keys.contains(message.senderName)) {
                    message.senderName = senderNumbersToReplace[message.senderName]!!
                }
            }
        }

        if (activity.participants.isEmpty()) {
            val name = activity.intent.getStringExtra("thread_title") ?: ""
            activity.threadTitle = activity.intent.getStringExtra("thread_title") ?: ""
            // An empty title extra makes the title fall back to the number extra, while the
            // contact below keeps the title extra as its name.
            if (activity.threadTitle == "") {
                activity.threadTitle = (activity.intent.getStringExtra("thread_number") as String?).toString()
            }
            val number = activity.intent.getStringExtra("thread_number")
            if (number == null) {
                activity.showToast(R.string.unknown_error_occurred)
                activity.finish()
                return
            }

            val contact = Contact(0, 0, name, "", arrayListOf(number), ArrayList(), ArrayList())
            activity.participants.add(contact)
        }

        // Lưu tin nhắn theo từng nhóm 30 tin
        activity.messages.chunked(30).forEach { currentMessages ->
            AppUtils.getMessagesDao(activity).insertMessages(*currentMessages.toTypedArray())
        }

        // Đọc kích thước của ảnh và video đính kèm
        activity.messages.filter { it.attachment != null }.forEach { message ->
            message.attachment!!.attachments.forEach {
                try {
                    if (it.mimetype.startsWith("image/")) {
                        val fileOptions = BitmapFactory.Options()
                        // Only the bounds are decoded, filling outWidth and outHeight without
                        // allocating a bitmap.
                        fileOptions.inJustDecodeBounds = true
                        activity.contentResolver.openInputStream(it.getUri())?.use { stream -> BitmapFactory.decodeStream(stream, null, fileOptions) }
                        it.width = fileOptions.outWidth
                        it.height = fileOptions.outHeight
                    } else if (it.mimetype.startsWith("video/")) {
                        val metaRetriever = MediaMetadataRetriever()
                        try {
                            metaRetriever.setDataSource(activity, it.getUri())
                            // A missing metadata value throws here and is caught below, leaving
                            // that attachment's size unchanged; the retriever is released either
                            // way.
                            it.width = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toInt()
                            it.height = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toInt()
                        } finally {
                            metaRetriever.release()
                        }
                    }

                    // Sizes below zero, such as the -1 BitmapFactory reports when it cannot
                    // decode, are stored as 0.
                    if (it.width < 0) {
                        it.width = 0
                    }

                    if (it.height < 0) {
                        it.height = 0
                    }
                } catch (e: Exception) {
                }
            }
        }

        activity.onMessagesLoaded()
        activity.runOnUiThread(ThreadActivityRunnable(activity, 2))
    }
}
