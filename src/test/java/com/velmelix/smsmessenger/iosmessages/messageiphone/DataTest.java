/*
 * Checks the data layer against test content providers registered by Device: setUp clears the
 * shared AppState and installs them, helpers seed SMS, MMS, contacts and blocked numbers, and
 * tests compare what AppUtils reads from the providers with what the home sync copies into the
 * local store. The stored DAOs take SQL LIKE patterns, where % matches any text. Work the sync
 * hands to the background is polled with Device.await and drained in @After by Device.settle.
 */
package com.velmelix.smsmessenger.iosmessages.messageiphone;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Telephony;

import androidx.navigation.fragment.NavHostFragment;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Attachment;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Message;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.core.AppState;
import app.sms.AppUtils;
import app.store.MessagesDao;
import app.ui.actions.ConversationComparatorChain;
import app.ui.actions.ConversationPinnedComparator;
import app.ui.actions.TogglePinnedAction;
import models.Contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The data layer: the local store the home sync fills, its search, the provider readers, pins and the theme mode. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    private static final String ALICE = "5551234";
    private static final String BOB = "5559876";
    private Application app;
    /**
     * Wall-clock start of each test; seeded dates are offsets back from it, so now - 120_000 is
     * always older than now - 60_000.
     */
    private long now;

    @After
    public void settle() {
        Device.settle();
    }

    @Before
    public void setUp() {
        // AppState's static fields are cleared so a test starts without conversations or a ready
        // flag left by another.
        AppState.conversations.clear();
        AppState.ready = false;
        app = Device.install();
        now = System.currentTimeMillis();
    }

    /** An MMS of the address's thread with a text part, an image part and a SMIL-named card; returns its id. */
    private long mms(String address, long dateMillis, int box, String text) {
        // The thread id comes from the address, so an MMS joins the same thread as SMS to that
        // number.
        long threadId = Telephony.Threads.getOrCreateThreadId(app, address);
        ContentValues pdu = new ContentValues();
        pdu.put("thread_id", threadId);
        pdu.put("msg_box", box);
        // The MMS row keeps its date in seconds, while Device.sms stores milliseconds.
        pdu.put("date", dateMillis / 1000);
        long id = ContentUris.parseId(app.getContentResolver().insert(Uri.parse("content://mms"), pdu));
        // Parts in order: a SMIL layout whose ref names card.vcf, a text part carrying the body,
        // an image with no text, and a vCard; only the image and the vCard are expected back as
        // attachments.
        String[][] parts = {{"application/smil", "<par><ref src=\"card.vcf\"/></par>"}, {"text/plain", text},
                {"image/png", null}, {"text/x-vcard", null}};
        for (int i = 0; i < parts.length; i++) {
            ContentValues part = new ContentValues();
            part.put("seq", i);
            part.put("ct", parts[i][0]);
            part.put("text", parts[i][1]);
            app.getContentResolver().insert(Uri.parse("content://mms/" + id + "/part"), part);
        }
        ContentValues addr = new ContentValues();
        addr.put("address", address);
        // The address row's type depends on the box; the merge test expects a sent MMS to be named
        // by its recipient.
        addr.put("type", box == 1 ? 137 : 151);
        app.getContentResolver().insert(Uri.parse("content://mms/" + id + "/addr"), addr);
        return id;
    }

    /** Home as the app starts it the first time after the consent: its sync fills the store. */
    private MainActivity startHome() {
        // commit writes synchronously, so the flag is set before the activity reads it during
        // setup.
        AppUtils.getPrefs(app).preferences.edit().putBoolean("okOpen", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs 800 ms of main-looper time so the sync posted at start can begin; callers still
        // await its results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        return activity;
    }

    /** Alice (a contact) with a received and a sent SMS; Bob (no contact) with an MMS. */
    private long[] seedAndSync() {
        Device.contact("Alice Baker", ALICE);
        long alice = Device.threadOf(Device.sms(ALICE, "See you at noon", now - 120_000, 1, false));
        Device.sms(ALICE, "it's fine", now - 60_000, 2, true);
        mms(BOB, now - 30_000, 1, "Look at this");
        long bob = Telephony.Threads.getOrCreateThreadId(app, BOB);
        startHome();
        MessagesDao messages = AppUtils.getMessagesDao(app);
        // Expects three messages (two SMS, one MMS) and two conversations; the thread ids return
        // as {Alice, Bob}.
        assertTrue("the first start copies every thread's messages into the store", Device.await(() ->
                messages.getMessagesWithText("%").size() == 3
                        && AppUtils.getConversationsDao(app).getAll().size() == 2));
        return new long[]{alice, bob};
    }

    private static List<Message> ofThread(List<Message> messages, long threadId) {
        List<Message> result = new ArrayList<>();
        for (Message message : messages) {
            if (message.threadId == threadId) {
                // Adding at index 0 reverses the store's order for the thread, which is what the
                // comparison with the provider reader, oldest first, needs.
                result.add(0, message);
            }
        }
        return result;
    }

    @Test
    public void homeSyncStoresConversationsAndMessagesWithAttachmentsAndParticipants() {
        long[] threads = seedAndSync();
        List<Conversation> stored = AppUtils.getConversationsDao(app).getAll();
        // Bob's MMS at now - 30 s is newer than Alice's last SMS at now - 60 s, which puts his
        // thread first.
        assertEquals("Bob's newer thread first, titled by number; Alice's by her contact name",
                Arrays.asList(BOB, "Alice Baker"), Arrays.asList(stored.get(0).title, stored.get(1).title));
        assertEquals(AppUtils.getConversations(app, null, null, 3), stored);

        List<Message> all = AppUtils.getMessagesDao(app).getMessagesWithText("%");
        for (long threadId : threads) {
            assertEquals("a stored message reads back equal to the provider's",
                    AppUtils.getMessages(app, threadId), ofThread(all, threadId));
        }
        Message received = ofThread(all, threads[0]).get(0);
        assertEquals("Alice Baker", received.senderName);
        assertEquals("Alice Baker", received.participants.get(0).name);
        assertEquals(Collections.singletonList(ALICE), received.participants.get(0).phoneNumbers);
        // Dates come back as whole seconds in an int: (now - 120 000) / 1000.
        assertEquals((int) ((now - 120_000) / 1000), received.date);

        Message mms = ofThread(all, threads[1]).get(0);
        assertTrue(mms.isMms);
        assertEquals("Look at this", mms.body);
        assertEquals((int) ((now - 30_000) / 1000), mms.date);
        List<Attachment> parts = mms.attachment.attachments;
        // The SMIL and text parts are not counted, leaving the image and the vCard.
        assertEquals(2, parts.size());
        assertEquals("image/png", parts.get(0).mimetype);
        assertEquals("content://mms/part/" + parts.get(0).id, parts.get(0).getUri().toString());
        // The image has no SMIL ref, so its filename stays empty.
        assertEquals("", parts.get(0).filename);
        assertEquals("text/x-vcard", parts.get(1).mimetype);
        assertEquals("a part after the SMIL layout takes its source name", "card.vcf", parts.get(1).filename);
    }

    @Test
    public void searchFindsConversationsByTitleAndMessagesByBody() {
        seedAndSync();
        // Only Alice's conversation title contains her name; Bob's is his number.
        List<Conversation> byTitle = AppUtils.getConversationsDao(app).getConversationsWithText("%Alice%");
        assertEquals(1, byTitle.size());
        assertEquals("Alice Baker", byTitle.get(0).title);
        MessagesDao messages = AppUtils.getMessagesDao(app);
        assertEquals("See you at noon", messages.getMessagesWithText("%noon%").get(0).body);
        assertEquals(1, messages.getMessagesWithText("%noon%").size());
        assertTrue(messages.getMessagesWithText("%Look at%").get(0).isMms);
        // The apostrophe is inside the bound pattern, so the query must still match the body
        // containing it.
        assertEquals("a quote in the query is a value, not SQL", "it's fine",
                messages.getMessagesWithText("%it's%").get(0).body);
        assertTrue(messages.getMessagesWithText("%nothing like it%").isEmpty());
        assertTrue(AppUtils.getConversationsDao(app).getConversationsWithText("%Carol%").isEmpty());
    }

    @Test
    public void providerReadersNameThreadsSkipBlockedOnesAndMergeSmsAndMms() {
        Device.contact("Alice Baker", ALICE);
        long alice = Device.threadOf(Device.sms(ALICE, "first", now - 300_000, 1, true));
        mms(ALICE, now - 200_000, 2, "second");
        Device.sms(ALICE, "third", now - 100_000, 1, true);
        long bob = Device.threadOf(Device.sms(BOB, "hello", now - 50_000, 1, true));
        Device.sms("5550000", "spam", now, 1, false);
        Device.block("555-0000");

        List<Conversation> conversations = AppUtils.getConversations(app, null, null, 3);
        // 555-0000 is blocked and the spam came from 5550000, so the newest thread drops out; Bob
        // (now - 50 s) then sorts before Alice (now - 100 s).
        assertEquals("the blocked sender's thread is left out, formatting aside", 2, conversations.size());
        assertEquals(Arrays.asList(bob, alice), Arrays.asList(conversations.get(0).threadId, conversations.get(1).threadId));
        assertEquals("Alice Baker", conversations.get(1).title);
        assertFalse(conversations.get(1).isGroupConversation);
        // With no device contact for Bob, a private contact listing 555-9876 supplies the title;
        // the last argument 1 yields only the newest thread, Bob's.
        ArrayList<Contact> privates = new ArrayList<>(Collections.singletonList(new Contact(7, 7, "Bobby", "",
                new ArrayList<>(Collections.singletonList("555-9876")), new ArrayList<>(), new ArrayList<>())));
        assertEquals("a number no device contact names takes its private contact's name", "Bobby",
                AppUtils.getConversations(app, null, privates, 1).get(0).title);
        List<Conversation> one = AppUtils.getConversations(app, alice, null, 2);
        assertEquals(1, one.size());
        assertEquals(alice, one.get(0).threadId);

        List<Message> messages = AppUtils.getMessages(app, alice);
        List<String> bodies = new ArrayList<>();
        for (Message message : messages) {
            bodies.add(message.body);
        }
        // The MMS at now - 200 s sits between the SMS at now - 300 s and now - 100 s, so it lands
        // in the middle only if both units are compared on one scale.
        assertEquals("SMS (milliseconds) and MMS (seconds) merge oldest first",
                Arrays.asList("first", "second", "third"), bodies);
        assertEquals(2, messages.get(1).attachment.attachments.size());
        assertEquals("the sent MMS names its recipient", "Alice Baker", messages.get(1).senderName);
        // The extra argument acts as a sort order, so date DESC LIMIT 1 yields only the newest
        // message.
        assertEquals("third", AppUtils.getMessages(app, alice, "date DESC LIMIT 1").get(0).body);
    }

    @Test
    public void markThreadMessagesReadMarksSmsAndMmsOfThatThreadOnly() {
        long alice = Device.threadOf(Device.sms(ALICE, "unread", now, 1, false));
        mms(ALICE, now, 1, "unread mms");
        long bob = Device.threadOf(Device.sms(BOB, "other", now, 1, false));
        AppUtils.markThreadMessagesRead(app, alice);
        // count matches rows whose read and seen both equal the value: Alice's SMS and MMS must be
        // 1, Bob's SMS still 0.
        assertEquals(1, count("content://sms", alice, 1));
        assertEquals(1, count("content://mms", alice, 1));
        assertEquals(1, count("content://sms", bob, 0));
    }

    private int count(String uri, long threadId, int readAndSeen) {
        try (Cursor c = app.getContentResolver().query(Uri.parse(uri), null, "thread_id = ? AND read = ? AND seen = ?",
                new String[]{String.valueOf(threadId), String.valueOf(readAndSeen), String.valueOf(readAndSeen)}, null)) {
            return c.getCount();
        }
    }

    @Test
    public void deletingAConversationKeepsAnotherThreadsMmsOfTheSameId() {
        long smsId = Device.sms(ALICE, "sms", now, 1, true);
        long alice = Device.threadOf(smsId);
        long mmsId = mms(BOB, now, 1, "mms");
        // On fresh providers the first SMS and the first MMS get the same id, so the store must
        // tell them apart when deleting.
        assertEquals("SMS and MMS ids are counted apart", smsId, mmsId);
        long bob = Telephony.Threads.getOrCreateThreadId(app, BOB);
        MessagesDao dao = AppUtils.getMessagesDao(app);
        dao.insertMessages(AppUtils.getMessages(app, alice).get(0), AppUtils.getMessages(app, bob).get(0));
        assertEquals(2, dao.getMessagesWithText("%").size());

        // Deleting Alice's conversation removes her SMS from both the store and the provider,
        // while Bob's MMS with the same id stays stored.
        AppUtils.deleteConversation(app, alice);
        List<Message> left = dao.getMessagesWithText("%");
        assertEquals(1, left.size());
        assertTrue(left.get(0).isMms);
        assertTrue(AppUtils.getMessages(app, alice).isEmpty());
    }

    @Test
    public void pinsAreKeptPerThreadAndSortFirstWhileHomeIsAttached() {
        Device.sms(ALICE, "a", now - 3_000, 1, true);
        Device.sms(BOB, "b", now - 2_000, 1, true);
        Device.sms("5550000", "c", now - 1_000, 1, true);
        MainActivity activity = startHome();
        HomeFragment home = (HomeFragment) ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();
        // Dates a < b < c make the reader return newest first: c, b, a.
        List<Conversation> list = AppUtils.getConversations(app, null, null, 3);
        Conversation c = list.get(0);
        Conversation b = list.get(1);
        Conversation a = list.get(2);
        // Pinning a, then b, then toggling a again leaves only b, kept as its thread id string.
        new TogglePinnedAction(home, a).invoke();
        new TogglePinnedAction(home, b).invoke();
        new TogglePinnedAction(home, a).invoke();
        assertEquals("unpinning one keeps the other", Collections.singleton(String.valueOf(b.threadId)),
                AppUtils.getPrefs(app).getPinnedConversations());

        List<Conversation> sorted = new ArrayList<>(Arrays.asList(a, c, b));
        // With home attached, pinned b sorts ahead; the rest stay newest first, c then a.
        sorted.sort(new ConversationComparatorChain(new ConversationPinnedComparator(home)));
        assertEquals(Arrays.asList(b, c, a), sorted);
        sorted.sort(new ConversationComparatorChain(new ConversationPinnedComparator(new HomeFragment())));
        assertEquals("a detached home sorts by date alone", Arrays.asList(c, b, a), sorted);
    }

    @Test
    public void noStoredThemeModeMeansLightEvenAtNight() {
        // The night qualifier is set, yet with no stored mode getDarkMode returns 1, which the
        // test name reads as light.
        RuntimeEnvironment.setQualifiers("+night");
        // refreshState is expected to clear the syncing flag set here.
        AppState.isSyncing = true;
        assertEquals(1, AppUtils.getPrefs(app).getDarkMode());
        AppUtils.refreshState(app);
        assertFalse(AppState.isSyncing);
    }
}
