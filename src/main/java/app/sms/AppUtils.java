package app.sms;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.Telephony;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.core.AppPreferences;
import app.core.AppState;
import app.helpers.AvatarColors;
import app.helpers.NotificationHelper;
import app.model.BlockedContact;
import app.store.ConversationsDao;
import app.store.MessagesDao;
import app.store.MessagesDatabase;
import app.ui.actions.ConversationSyncAction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Message;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.MessageAttachment;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import cursor.SmsCursorHolder;
import helpers.BackgroundExecutor;
import helpers.ContactItem;
import helpers.PrivateContactsReader;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import lookup.ContactInfo;
import models.Contact;

/**
 * The app's hub: preferences and local store accessors, and the readers and writers of the device's SMS, MMS,
 * threads and contacts providers.
 */
public final class AppUtils {
    /** MMS address types (PduHeaders): the sender, and a recipient. */
    private static final int MMS_ADDRESS_FROM = 137;
    private static final int MMS_ADDRESS_TO = 151;
    private static final Uri CANONICAL_ADDRESSES_URI = Uri.parse("content://mms-sms/canonical-addresses");
    private static final Uri MMS_PART_URI = Uri.parse("content://mms/part");
    /** Preferences key of the archived thread ids. */
    private static final String ARCHIVED_CONVERSATIONS = "archived_conversations";

    private AppUtils() {
    }

    // ---- preferences and local store

    public static AppPreferences getPrefs(Context context) {
        return new AppPreferences(context);
    }

    public static ConversationsDao getConversationsDao(Context context) {
        return MessagesDatabase.getInstance(context).conversationsDao;
    }

    public static MessagesDao getMessagesDao(Context context) {
        return MessagesDatabase.getInstance(context).messagesDao;
    }

    /** Sets the dark colours flag from the dark mode setting: 0 dark, 1 light, otherwise the system's night mode. */
    public static void refreshState(Context context) {
        int darkMode = getPrefs(context).getDarkMode();
        if (darkMode == 0) {
            AppState.isSyncing = true;
        } else if (darkMode == 1) {
            AppState.isSyncing = false;
        } else {
            int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            AppState.isSyncing = night == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    // ---- screen helpers

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            NotificationHelper.showToast(context, R.string.no_app_found, 0, 2);
        }
    }

    /**
     * Shows the photo in the view, or the placeholder while it loads and when there is none. Bit 8 of mask, or no
     * placeholder: an avatar drawn from the name's first letter.
     */
    public static void loadImage(Context context, String photoUri, ImageView imageView, String name,
                                 Drawable placeholder, int mask) {
        if (imageView == null) {
            return;
        }
        if ((mask & 8) != 0 || placeholder == null) {
            placeholder = new BitmapDrawable(context.getResources(), getNotificationBitmap(context, name));
        }
        if (photoUri == null || photoUri.isEmpty()) {
            imageView.setImageDrawable(placeholder);
            return;
        }
        try {
            Glide.with(imageView)
                    .load(Uri.parse(photoUri))
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(imageView);
        } catch (Exception e) {
            imageView.setImageDrawable(placeholder);
        }
    }

    /** A round avatar with the first letter of the name, coloured by the name; large enough for a notification. */
    public static Bitmap getNotificationBitmap(Context context, String name) {
        int size = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
        if (size <= 0) {
            size = 128;
        }
        String text = name == null ? "" : name.trim();
        String letter = text.isEmpty() ? "" : text.substring(0, 1).toUpperCase(Locale.getDefault());
        List<Long> colors = AvatarColors.colors;
        int color = colors.get(Math.abs(text.hashCode() % colors.size())).intValue();

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        circle.setColor(color);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, circle);
        Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        letterPaint.setColor(Color.WHITE);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        letterPaint.setTextSize(size / 2f);
        float baseline = size / 2f - (letterPaint.descent() + letterPaint.ascent()) / 2f;
        canvas.drawText(letter, size / 2f, baseline, letterPaint);
        return bitmap;
    }

    /** Size in bytes of the content; 0 when it cannot be read. */
    public static long getFileSize(Context context, Uri uri) {
        try (AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
            if (descriptor != null && descriptor.getLength() != AssetFileDescriptor.UNKNOWN_LENGTH) {
                return descriptor.getLength();
            }
        } catch (Exception ignored) {
        }
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            if (stream == null) {
                return 0L;
            }
            long size = 0L;
            byte[] buffer = new byte[8192];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                size += read;
            }
            return size;
        } catch (Exception e) {
            return 0L;
        }
    }

    // ---- conversations

    /**
     * The threads of the threads provider as Conversations, newest first, leaving out blocked and archived ones.
     * Bit 1 of mask: threadId defaulted (every thread); bit 2: privateContacts defaulted (none).
     */
    public static ArrayList<Conversation> getConversations(Context context, Long threadId,
                                                           ArrayList<Contact> privateContacts, int mask) {
        if ((mask & 1) != 0) {
            threadId = null;
        }
        if ((mask & 2) != 0 || privateContacts == null) {
            privateContacts = new ArrayList<>();
        }
        Uri uri = Telephony.Threads.CONTENT_URI.buildUpon().appendQueryParameter("simple", "true").build();
        String[] projection = {Telephony.Threads._ID, Telephony.Threads.SNIPPET, Telephony.Threads.DATE,
                Telephony.Threads.READ, Telephony.Threads.RECIPIENT_IDS};
        String selection = null;
        String[] selectionArgs = null;
        if (threadId != null) {
            selection = Telephony.Threads._ID + " = ?";
            selectionArgs = new String[]{String.valueOf(threadId)};
        }
        ArrayList<Conversation> conversations = new ArrayList<>();
        ArrayList<BlockedContact> blocked = NotificationHelper.getBlockedNumbers(context);
        NotificationHelper.queryCursor(context, uri, projection, selection, selectionArgs, "date DESC", false,
                new ConversationMapper(context, privateContacts, new ContactItem(context), conversations, blocked));
        Set<String> archived = getPrefs(context).preferences.getStringSet(ARCHIVED_CONVERSATIONS, Collections.emptySet());
        conversations.removeIf(conversation -> archived.contains(String.valueOf(conversation.threadId)));
        Collections.sort(conversations, new ConversationDateComparator<Conversation>());
        return conversations;
    }

    /**
     * Starts the sync of the stored conversations with the providers on the background executor, for the home
     * screen of the activity's navigation host; nothing when it is not shown.
     */
    public static void updateConversations(Activity activity, ArrayList<Conversation> cached) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        HomeFragment home = findHomeFragment(fragmentActivity.getSupportFragmentManager());
        if (home == null) {
            return;
        }
        SmsCursorHolder holder = NotificationHelper.getCursorHolder(activity, false, true);
        Cursor privateCursor = holder == null ? null : holder.getCursor();
        if (privateCursor == null) {
            privateCursor = new MatrixCursor(new String[0]);
        }
        // Started from the main thread's queue, behind nothing the caller posts later: the cached list that the caller
        // posts right after this returns is shown before the fresh one.
        ConversationSyncAction sync = new ConversationSyncAction(home, privateCursor, fragmentActivity, cached);
        activity.runOnUiThread(() -> BackgroundExecutor.execute(sync));
    }

    private static HomeFragment findHomeFragment(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
            if (fragment.isAdded()) {
                HomeFragment child = findHomeFragment(fragment.getChildFragmentManager());
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /** Archives the thread: the app keeps its id and leaves it out of the conversations list from then on. */
    public static void archiveConversation(Context context, long threadId) {
        setArchived(context, threadId, true);
        getConversationsDao(context).deleteById(threadId);
    }

    /** Adds the thread's id to the archived set, or takes it out; the set is written only when it changes. */
    private static void setArchived(Context context, long threadId, boolean archive) {
        SharedPreferences preferences = getPrefs(context).preferences;
        synchronized (AppUtils.class) {
            Set<String> archived = new HashSet<>(preferences.getStringSet(ARCHIVED_CONVERSATIONS, Collections.emptySet()));
            String id = String.valueOf(threadId);
            if (archive ? archived.add(id) : archived.remove(id)) {
                preferences.edit().putStringSet(ARCHIVED_CONVERSATIONS, archived).apply();
            }
        }
    }

    /** Deletes the thread's SMS and MMS from the providers, and its conversation and messages from the store. */
    public static void deleteConversation(Context context, long threadId) {
        String[] selectionArgs = {String.valueOf(threadId)};
        try {
            context.getContentResolver().delete(Telephony.Sms.CONTENT_URI, "thread_id = ?", selectionArgs);
            context.getContentResolver().delete(Telephony.Mms.CONTENT_URI, "thread_id = ?", selectionArgs);
        } catch (Exception e) {
            NotificationHelper.showError(context, e, 0, 2);
        }
        getConversationsDao(context).deleteById(threadId);
        getMessagesDao(context).deleteThreadMessages(threadId);
    }

    /** Sets read and seen on every SMS and MMS of the thread. */
    public static void markThreadMessagesRead(Context context, long threadId) {
        Uri[] uris = {Telephony.Sms.CONTENT_URI, Telephony.Mms.CONTENT_URI};
        for (Uri uri : uris) {
            ContentValues values = new ContentValues();
            values.put("read", 1);
            values.put("seen", 1);
            try {
                context.getContentResolver().update(uri, values, "thread_id = ?", new String[]{String.valueOf(threadId)});
            } catch (Exception e) {
                NotificationHelper.showError(context, e, 0, 2);
            }
        }
    }

    /** Tells the screens that the threads changed. */
    public static void refreshThreads(Context context, List<Conversation> threads) {
        AppState.subscribeEvents();
    }

    /** Makes sure the threads provider knows the address (its canonical address and thread). */
    public static void saveAddress(Context context, String address) {
        if (address == null || address.isEmpty()) {
            return;
        }
        try {
            Telephony.Threads.getOrCreateThreadId(context, address);
        } catch (Exception ignored) {
        }
    }

    /**
     * Stores the current state of the address's conversation after a new message in it, named with the private
     * contacts of the cursor; an archived thread is listed again.
     */
    public static void updateConversation(Context context, String address, Cursor privateCursor) {
        if (address == null || address.isEmpty()) {
            return;
        }
        long threadId;
        try {
            threadId = Telephony.Threads.getOrCreateThreadId(context, address);
        } catch (Exception e) {
            return;
        }
        // a new message in an archived thread brings it back
        setArchived(context, threadId, false);
        ArrayList<Contact> privateContacts = PrivateContactsReader.readContacts(context, privateCursor);
        ConversationsDao dao = getConversationsDao(context);
        for (Conversation conversation : getConversations(context, threadId, privateContacts, 0)) {
            dao.insertOrUpdate(conversation);
        }
    }

    /** Posts the received-SMS notification, with the sender's contact name. */
    public static void storeSms(Context context, String address, String body, long threadId, Bitmap bitmap) {
        String sender = getContactInfo(context, address).displayName;
        new ShowMessageNotification(context, address, body, threadId, bitmap, sender).run();
    }

    // ---- contacts

    /** The address of one canonical-address id; "" when unknown. */
    public static String getPhoneNumberFromRecipientId(Context context, int recipientId) {
        String[] projection = {"address"};
        try (Cursor cursor = context.getContentResolver().query(CANONICAL_ADDRESSES_URI, projection, "_id = ?",
                new String[]{String.valueOf(recipientId)}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String address = cursor.getString(0);
                return address == null ? "" : address;
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /** The contact name and photo of the address; the address itself as the name when no contact matches. */
    public static ContactInfo getContactInfo(Context context, String address) {
        if (address != null && !address.isEmpty() && NotificationHelper.hasPermission(context, NotificationHelper.PERMISSION_READ_CONTACTS)) {
            Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(address));
            String[] projection = {PhoneLookup.DISPLAY_NAME, PhoneLookup.PHOTO_URI};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String name = cursor.getString(0);
                    return new ContactInfo(name == null || name.isEmpty() ? address : name, cursor.getString(1));
                }
            } catch (Exception ignored) {
            }
        }
        return new ContactInfo(address, null);
    }

    // ---- messages

    /** The thread's SMS and MMS, oldest first. */
    public static ArrayList<Message> getMessages(Context context, long threadId) {
        return getMessages(context, threadId, null);
    }

    /**
     * The thread's SMS and MMS as Messages, dates in seconds. sortOrder goes to both providers' queries (with a
     * LIMIT, each gives that many); the merged list is oldest first, or newest first when sortOrder has DESC.
     */
    public static ArrayList<Message> getMessages(Context context, Long threadId, String sortOrder) {
        ArrayList<Message> messages = new ArrayList<>();
        HashMap<String, ContactInfo> contacts = new HashMap<>();
        String[] selectionArgs = {String.valueOf(threadId)};

        String[] smsProjection = {Telephony.Sms._ID, Telephony.Sms.BODY, Telephony.Sms.TYPE, Telephony.Sms.ADDRESS,
                Telephony.Sms.DATE};
        // A draft is no message of the thread: the conversation screen shows it as its own row.
        String[] smsSelectionArgs = {String.valueOf(threadId), String.valueOf(Telephony.Sms.MESSAGE_TYPE_DRAFT)};
        NotificationHelper.queryCursor(context, Telephony.Sms.CONTENT_URI, smsProjection, "thread_id = ? AND type != ?",
                smsSelectionArgs, sortOrder, false, cursor -> {
                    long id = cursor.getLong(0);
                    String body = cursor.getString(1);
                    int type = cursor.getInt(2);
                    String address = cursor.getString(3);
                    int date = (int) (cursor.getLong(4) / 1000L);
                    messages.add(newMessage(context, contacts, id, body == null ? "" : body, type, address, date,
                            threadId, false, null));
                    return Unit.INSTANCE;
                });

        String[] mmsProjection = {Telephony.Mms._ID, Telephony.Mms.DATE, Telephony.Mms.MESSAGE_BOX};
        NotificationHelper.queryCursor(context, Telephony.Mms.CONTENT_URI, mmsProjection, "thread_id = ?",
                selectionArgs, sortOrder, false, cursor -> {
                    long id = cursor.getLong(0);
                    int date = (int) cursor.getLong(1);
                    int type = cursor.getInt(2);
                    MessageAttachment attachment = getMmsAttachment(context, id, threadId);
                    String address = getMmsAddress(context, id,
                            type == Telephony.Mms.MESSAGE_BOX_INBOX ? MMS_ADDRESS_FROM : MMS_ADDRESS_TO);
                    messages.add(newMessage(context, contacts, id, attachment.text, type, address, date, threadId,
                            true, attachment.attachments.isEmpty() ? null : attachment));
                    return Unit.INSTANCE;
                });

        boolean newestFirst = sortOrder != null && sortOrder.toUpperCase(Locale.ROOT).contains("DESC");
        Collections.sort(messages, (a, b) -> {
            int order = Integer.compare(a.date, b.date);
            if (order == 0) {
                order = Long.compare(a.id, b.id);
            }
            return newestFirst ? -order : order;
        });
        return messages;
    }

    private static Message newMessage(Context context, HashMap<String, ContactInfo> contacts, long id, String body,
                                      int type, String address, int date, long threadId, boolean isMms,
                                      MessageAttachment attachment) {
        String number = address == null ? "" : address;
        ContactInfo info = contacts.get(number);
        if (info == null) {
            info = getContactInfo(context, number);
            contacts.put(number, info);
        }
        String photo = info.photo == null ? "" : info.photo;
        ArrayList<String> numbers = new ArrayList<>();
        numbers.add(number);
        ArrayList<Contact> participants = new ArrayList<>();
        participants.add(new Contact(0, 0, info.displayName, photo, numbers, new ArrayList<>(), new ArrayList<>()));
        return new Message(id, body, type, participants, date, threadId, isMms, attachment, info.displayName, photo);
    }

    /** The text and parts of one MMS. */
    private static MessageAttachment getMmsAttachment(Context context, long mmsId, long threadId) {
        MessageAttachment attachment = new MessageAttachment();
        Ref.ObjectRef<String> smilSource = new Ref.ObjectRef<>();
        smilSource.element = "";
        String[] projection = {Telephony.Mms.Part._ID, Telephony.Mms.Part.CONTENT_TYPE, Telephony.Mms.Part.TEXT};
        NotificationHelper.queryCursor(context, MMS_PART_URI, projection, Telephony.Mms.Part.MSG_ID + " = ?",
                new String[]{String.valueOf(mmsId)}, Telephony.Mms.Part.SEQ, false,
                new AttachmentCursorReader(attachment, threadId, MMS_PART_URI, smilSource));
        return attachment;
    }

    /** The first address of the type (sender or recipient) of one MMS; "" when unknown. */
    private static String getMmsAddress(Context context, long mmsId, int addressType) {
        Uri uri = Uri.parse("content://mms/" + mmsId + "/addr");
        String[] projection = {Telephony.Mms.Addr.ADDRESS};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, Telephony.Mms.Addr.TYPE + " = ?",
                new String[]{String.valueOf(addressType)}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String address = cursor.getString(0);
                return address == null ? "" : address;
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
