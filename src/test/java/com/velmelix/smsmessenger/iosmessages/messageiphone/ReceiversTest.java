/*
 * Drives the app's background receivers the way the platform would. The inputs are an SMS_DELIVER
 * broadcast carrying a hand-built PDU, the sent-status pending intents, and the reply and
 * mark-as-read actions of the notification. The tests then check the device SMS table, the local
 * conversation store, posted notifications and MessagesChangedEvent counts. deliver sends the
 * broadcast and idles the main looper; receive also waits until both the SMS row and its local
 * conversation exist, and returns the thread id. smsThread and smsInt find rows by exact body, so
 * each test uses distinct texts.
 */
package com.velmelix.smsmessenger.iosmessages.messageiphone;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.SmsManager;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.events.MessagesChangedEvent;
import app.helpers.NotificationHelper;
import app.model.BlockedContact;
import app.sms.AppUtils;
import app.sms.FeedbackEmailSender;
import helpers.BackgroundExecutor;
import sms.DeleteConversationAction;
import sms.ThreadRefreshRunnable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The background side: received and sent SMS, the notification and its actions, deleting a conversation, feedback. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    /**
     * The remote-input result key the reply action must expose; the reply test writes the typed
     * text under it.
     */
    private static final String REPLY_KEY = "com.simplemobiletools.smsmessenger.action.reply";
    private Application app;
    /**
     * Kept from setUp for the shadow lookups and the channel check.
     */
    private NotificationManager notifications;

    @After
    public void settle() {
        Device.settle();
    }

    @Before
    public void setUp() {
        app = Device.install();
        notifications = app.getSystemService(NotificationManager.class);
    }

    /** An SMS-DELIVER PDU as the radio hands it over: no SMSC, national number, UCS-2 text. */
    private static byte[] deliverPdu(String from, String text) {
        // The text as big-endian UTF-16, two bytes per character, so "Hi" becomes 4 bytes; that
        // count is written in the byte before the body.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // Digits are packed two per byte, so an odd count is padded with F: "5551234" becomes
        // "5551234F".
        String digits = from.length() % 2 == 0 ? from : from + "F";
        byte[] pdu = new byte[4 + digits.length() / 2 + 3 + 7 + 1 + body.length];
        int i = 0;
        pdu[i++] = 0x00;
        pdu[i++] = 0x04;
        // The address length counts only the real digits, 7 for "5551234", not the padding.
        pdu[i++] = (byte) from.length();
        pdu[i++] = (byte) 0x81;
        // Each pair is nibble-swapped, with the second digit in the high half: "55" gives 0x55,
        // "12" gives 0x21 and "4F" gives 0xF4.
        for (int d = 0; d < digits.length(); d += 2) {
            pdu[i++] = (byte) (Character.digit(digits.charAt(d + 1), 16) << 4 | Character.digit(digits.charAt(d), 16));
        }
        pdu[i++] = 0x00;
        pdu[i++] = 0x08;
        // The timestamp bytes are fixed, so every delivered PDU carries the same time.
        byte[] timestamp = {0x42, 0x21, 0x61, 0x21, 0x43, 0x00, 0x00};
        System.arraycopy(timestamp, 0, pdu, i, 7);
        i += 7;
        pdu[i++] = (byte) body.length;
        System.arraycopy(body, 0, pdu, i, body.length);
        return pdu;
    }

    /** The platform's SMS_DELIVER broadcast to the default SMS app, handled until the save finishes. */
    private void deliver(String from, String text) {
        // Addressed to the app's own package so only its receiver gets it; "pdus" holds a
        // one-element array and "format" names the encoding the PDU was built in.
        Intent intent = new Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION);
        intent.setPackage(app.getPackageName());
        intent.putExtra("pdus", new Object[]{deliverPdu(from, text)});
        intent.putExtra("format", "3gpp");
        app.sendBroadcast(intent);
        // Idling the main looper runs the receiver before deliver returns; work it hands to other
        // threads may still be pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for both the row in the device SMS table and its local conversation; the one-element
     * array lets the lambda hand the thread id back. On a timeout the last value read is returned,
     * which is -1 if no row was found.
     */
    private long receive(String from, String text) {
        deliver(from, text);
        long[] thread = new long[1];
        Device.await(() -> (thread[0] = smsThread(text)) > 0 && conversation(thread[0]) != null);
        return thread[0];
    }

    /**
     * Exact body match; returns -1 when no row has that body.
     */
    private long smsThread(String body) {
        try (Cursor c = app.getContentResolver().query(Telephony.Sms.CONTENT_URI, new String[]{"thread_id"},
                "body = ?", new String[]{body}, null)) {
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }

    /**
     * One int column of the row with this body, or -1 when there is none; for example "read" is 0
     * before mark-as-read and 1 after it.
     */
    private int smsInt(String column, String body) {
        try (Cursor c = app.getContentResolver().query(Telephony.Sms.CONTENT_URI, new String[]{column},
                "body = ?", new String[]{body}, null)) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    /**
     * A linear scan of the local store; null means the thread is not stored, which the tests use
     * to detect archiving and deletion.
     */
    private Conversation conversation(long threadId) {
        for (Conversation conversation : AppUtils.getConversationsDao(app).getAll()) {
            if (conversation.threadId == threadId) {
                return conversation;
            }
        }
        return null;
    }

    private Notification notificationOf(long threadId) {
        return shadowOf(notifications).getNotification(Long.hashCode(threadId));
    }

    /**
     * Finds an action by its visible title; failing with the title in the message makes a missing
     * action easy to spot.
     */
    private static Notification.Action action(Notification notification, String title) {
        for (Notification.Action action : notification.actions) {
            if (title.contentEquals(action.title)) {
                return action;
            }
        }
        throw new AssertionError("no action " + title);
    }

    @Test
    public void receivedSmsIsSavedStoredAndNotified() {
        // The contact is registered first, so the conversation and notification titles resolve to
        // the name rather than the number.
        Device.contact("Alice Baker", "5551234");
        long thread = receive("5551234", "See you at noon");

        assertTrue("saved in the device store", thread > 0);
        assertEquals(Telephony.Sms.MESSAGE_TYPE_INBOX, smsInt("type", "See you at noon"));
        assertEquals(0, smsInt("read", "See you at noon"));
        Conversation stored = conversation(thread);
        assertEquals("the conversation in the local store", "Alice Baker", stored.title);
        assertEquals("See you at noon", stored.snippet);

        Notification n = notificationOf(thread);
        assertNotNull("a notification under the thread's id", n);
        assertEquals("simple_sms_messenger", n.getChannelId());
        assertNotNull(notifications.getNotificationChannel("simple_sms_messenger"));
        assertEquals("Alice Baker", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("See you at noon", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(REPLY_KEY, action(n, app.getString(R.string.reply)).getRemoteInputs()[0].getResultKey());
        assertNotNull(action(n, app.getString(R.string.mark_as2_read)));
    }

    @Test
    public void blockedSendersSmsIsDroppedInAnyWrittenForm() {
        // The block entry is written in international format while the SMS arrives as bare digits;
        // the test expects the two to match.
        Device.block("+1 202-555-0199");
        deliver("2025550199", "Buy now");

        assertEquals("not saved", -1, smsThread("Buy now"));
        assertTrue("no conversation stored", AppUtils.getConversationsDao(app).getAll().isEmpty());
        // Checked right after deliver with no wait, because a notification would be posted on the
        // receiving thread.
        assertTrue("no notification (posted on the receiving thread)", shadowOf(notifications).getAllNotifications().isEmpty());

        // A name-only block entry: an alphanumeric sender is blocked only when written exactly the
        // same.
        ArrayList<BlockedContact> names = new ArrayList<>();
        names.add(new BlockedContact(1, "AMAZON"));
        assertTrue(NotificationHelper.isNumberBlocked(app, "AMAZON", names));
        assertFalse("a sender's name matches only as written", NotificationHelper.isNumberBlocked(app, "MYBANK", names));
    }

    @Test
    public void replyActionSendsTheTextAndUpdatesTheNotification() throws Exception {
        long thread = receive("5551234", "Are you coming?");
        Notification.Action reply = action(notificationOf(thread), app.getString(R.string.reply));
        Refreshes refreshes = new Refreshes();
        EventBus.getDefault().register(refreshes);

        // Builds the fill-in intent the system sends after the user types: RemoteInput stores the
        // text under REPLY_KEY.
        Intent typed = new Intent();
        Bundle results = new Bundle();
        results.putCharSequence(REPLY_KEY, "On my way");
        android.app.RemoteInput.addResultsToIntent(reply.getRemoteInputs(), typed, results);
        // Sent with the fill-in intent, then the looper is idled so the reply receiver runs before
        // the checks.
        reply.actionIntent.send(app, 0, typed);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("5551234", sent.getDestinationAddress());
        assertEquals("On my way", sent.getText());
        assertEquals("stored in the thread's outbox", thread, smsThread("On my way"));
        // The refreshed notification shows the sent reply first in its remote-input history.
        CharSequence[] history = notificationOf(thread).extras.getCharSequenceArray(Notification.EXTRA_REMOTE_INPUT_HISTORY);
        assertEquals("the notification shows the reply", "On my way", history[0].toString());
        assertEquals("the screens are told once", 1, refreshes.count);
    }

    @Test
    public void markAsReadMarksItsOwnThreadAndCancelsItsNotification() throws Exception {
        long first = receive("5551234", "First thread");
        long second = receive("5556789", "Second thread");

        // Only the first thread's action fires; the second thread must stay unread and keep its
        // notification, so each action carries its own thread.
        action(notificationOf(first), app.getString(R.string.mark_as2_read)).actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, smsInt("read", "First thread"));
        assertNull("its notification is cancelled", notificationOf(first));
        assertEquals("the other thread stays unread", 0, smsInt("read", "Second thread"));
        assertNotNull(notificationOf(second));
    }

    @Test
    public void sentStatusMarksTheSmsSentOrFailedAndUpdatesItsConversation() throws Exception {
        // Sending first stores the SMS in the outbox and hands the platform a sent-status intent;
        // firing that intent with a result code plays the radio's answer.
        com.velmelix.smsmessenger.iosmessages.messageiphone.receiver.SmsSender.send(app, "5552000", "Delivered?", 0L);
        PendingIntent status = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent();
        assertEquals(Telephony.Sms.MESSAGE_TYPE_OUTBOX, smsInt("type", "Delivered?"));
        Refreshes refreshes = new Refreshes();
        EventBus.getDefault().register(refreshes);
        status.send(app, Activity.RESULT_OK, null);
        long thread = smsThread("Delivered?");
        assertTrue("the conversation is updated", Device.await(() -> conversation(thread) != null));
        assertEquals(Telephony.Sms.MESSAGE_TYPE_SENT, smsInt("type", "Delivered?"));
        assertEquals("Delivered?", conversation(thread).snippet);
        // Settling before the count lets late background work post any further events, so a count
        // of one is final.
        Device.settle();
        assertEquals("the screens are told once", 1, refreshes.count);

        // A 200-character text is too long for one SMS, so the sender splits it and the shadow
        // records one sent intent per part, two here.
        String longText = new String(new char[200]).replace('\0', 'x');
        com.velmelix.smsmessenger.iosmessages.messageiphone.receiver.SmsSender.send(app, "5552000", longText, 0L);
        List<PendingIntent> parts = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams()
                .getSentIntents();
        assertEquals(2, parts.size());
        // One part failing while the other succeeds must still mark the whole message failed.
        parts.get(0).send(app, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
        parts.get(1).send(app, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a failed part fails the message", Telephony.Sms.MESSAGE_TYPE_FAILED, smsInt("type", longText));

        // A failure code is also kept in the row's error_code column.
        com.velmelix.smsmessenger.iosmessages.messageiphone.receiver.SmsSender.send(app, "5552000", "Lost", 0L);
        shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent()
                .send(app, SmsManager.RESULT_ERROR_NO_SERVICE, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Telephony.Sms.MESSAGE_TYPE_FAILED, smsInt("type", "Lost"));
        assertEquals(SmsManager.RESULT_ERROR_NO_SERVICE, smsInt("error_code", "Lost"));
    }

    @Test
    public void aNewMessageBringsAnArchivedThreadBack() {
        long thread = receive("5554000", "Before archiving");
        // Archiving removes the conversation from the local store; a new SMS from the same number
        // lands in the same thread and brings it back with the new snippet.
        AppUtils.archiveConversation(app, thread);
        assertNull(conversation(thread));
        assertEquals(thread, receive("5554000", "Back again"));
        assertEquals("Back again", conversation(thread).snippet);
        assertEquals(1, AppUtils.getConversations(app, null, null, 3).size());
    }

    @Test
    public void threadRefreshRunnableStoresTheMessagesConversation() {
        // The SMS is written straight into the device table with no local conversation; the
        // runnable must create one, and the test waits because that may finish on another thread.
        long sms = Device.sms("5553000", "Refresh me", System.currentTimeMillis(), 1, false);
        long thread = Device.threadOf(sms);
        new ThreadRefreshRunnable(app, sms, 7).run();
        assertTrue(Device.await(() -> conversation(thread) != null));
        assertEquals("Refresh me", conversation(thread).snippet);
    }

    /**
     * Counts MessagesChangedEvent posts on the default EventBus; the handler is public, as
     * EventBus requires for subscriber methods.
     */
    public static final class Refreshes {
        int count;

        @Subscribe
        public void on(MessagesChangedEvent event) {
            count++;
        }
    }

    @Test
    public void deleteConversationActionRemovesItAndRefreshes() {
        long thread = Device.threadOf(Device.sms("5555000", "Delete this", System.currentTimeMillis(), 1, false));
        // Creates the local conversation for the SMS's thread, so the delete has something to
        // remove.
        AppUtils.updateConversation(app, "5555000", null);
        assertNotNull(conversation(thread));
        Refreshes refreshes = new Refreshes();
        EventBus.getDefault().register(refreshes);
        // Unregistering in finally keeps this subscriber off the shared default bus even when an
        // assertion fails.
        try {
            BackgroundExecutor.execute(new DeleteConversationAction(app, conversation(thread)));
            // The refresh event signals that the deletion has finished, so the conversation must
            // be gone by then.
            assertTrue(Device.await(() -> refreshes.count > 0));
            assertNull(conversation(thread));
        } finally {
            EventBus.getDefault().unregister(refreshes);
        }
    }

    @Test
    public void feedbackBuildsTheEmailOrToasts() {
        Activity activity = org.robolectric.Robolectric.buildActivity(Activity.class).create().get();
        // The argument is appended to the subject after the app name and version, as the expected
        // subject shows.
        FeedbackEmailSender.sendFeedback(activity, " Pro Version");
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals("feedback@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback Messages iOS v1.0 Pro Version", email.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = email.getStringExtra(Intent.EXTRA_TEXT);
        // The body opens with a device-information header built from the Build model and release
        // values.
        assertTrue(text, text.startsWith("DEVICE INFORMATION\n\nDevice " + android.os.Build.MODEL + ", "));
        assertTrue(text, text.contains(", Android " + android.os.Build.VERSION.RELEASE + ", Screen "));

        // With activity checking on, startActivity throws for an intent no activity resolves, and
        // the sender falls back to a toast that names the address.
        shadowOf(app).checkActivities(true);
        FeedbackEmailSender.sendFeedback(activity, "");
        assertEquals("Please send mail to feedback@mail.example", ShadowToast.getTextOfLatestToast());
    }
}
