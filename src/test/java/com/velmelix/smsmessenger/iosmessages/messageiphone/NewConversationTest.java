/*
 * Robolectric tests of NewConversationActivity, the contact picker that starts a ThreadActivity.
 * Device supplies contacts, SMS and blocked numbers, and PrivateContacts is a content provider
 * registered under another authority whose rows the picker merges into its list. Each test opens
 * the activity, waits on a background thread-safe poll until the contacts adapter exists, then
 * checks sorting, filtering, recent-SMS suggestions, number choice and the extras of the started
 * thread. Sorting and filtering ignore case and accents, and the confirm button appears once more
 * than two characters are typed.
 */
package com.velmelix.smsmessenger.iosmessages.messageiphone;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.ContactsAdapter;
import models.Contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The new conversation screen: each job from its start, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class NewConversationTest {
    /**
     * A fixed time, so SMS dates are plain offsets and the suggestion order depends only on them.
     */
    private static final long NOW = 1_700_000_000_000L;

    @After
    public void settle() {
        Device.settle();
    }

    /** An outside contacts app's store of private contacts (cursor.SmsCursorHolder reads it), one row a contact. */
    public static final class PrivateContacts extends ContentProvider {
        /**
         * Static and shared across tests; the tests that use private contacts clear it first.
         */
        static final List<Object[]> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The columns are fixed and uri, projection, selection and sort order are all ignored,
            // so every query returns every row.
            MatrixCursor cursor = new MatrixCursor(new String[]{"contact_id", "name", "photo_uri", "starred", "phone_numbers"});
            for (Object[] row : ROWS) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void privateContact(int id, String name, String numbers) {
        // The provider is registered when the list is empty, which after the clear at a test's
        // start means once per test; each row has an empty photo URI and starred = 0.
        if (PrivateContacts.ROWS.isEmpty()) {
            ProviderInfo info = new ProviderInfo();
            info.authority = "private.contacts.provider";
            ContentProviderController.of(new PrivateContacts()).create(info);
        }
        PrivateContacts.ROWS.add(new Object[]{id, name, "", 0, numbers});
    }

    private static NewConversationActivity open(Intent intent) {
        NewConversationActivity activity = Robolectric.buildActivity(NewConversationActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.new_conversation_contacts_list);
        // Contacts load asynchronously, so the activity is returned only once the adapter has been
        // set.
        assertTrue("the contacts load", SearchTest.awaitLong(() -> list.getAdapter() != null));
        return activity;
    }

    private static NewConversationActivity open() {
        return open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewConversationActivity.class));
    }

    private static List<String> shownNames(NewConversationActivity activity) {
        RecyclerView list = activity.findViewById(R.id.new_conversation_contacts_list);
        List<String> names = new ArrayList<>();
        // Reads the adapter's contacts list, which holds every filtered contact, including rows
        // off screen.
        for (Contact contact : ((ContactsAdapter) list.getAdapter()).contacts) {
            names.add(contact.name);
        }
        return names;
    }

    private static View row(NewConversationActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.new_conversation_contacts_list);
        // Rows exist only once laid out, so the test waits for the holder at that position.
        SearchTest.awaitLong(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_contact_frame);
    }

    private static void assertOpened(NewConversationActivity activity, String number, String title) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThreadActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(number, started.getStringExtra("thread_number"));
        assertEquals(title, started.getStringExtra("thread_title"));
        // A pick starts ThreadActivity with the number and title as extras and finishes the
        // picker.
        assertTrue("the picker closes", activity.isFinishing());
    }

    @Test
    public void opensWithTheContactsSortedPrivateOnesMergedAndTheirInitialShownOnScroll() {
        PrivateContacts.ROWS.clear();
        Device.install();
        // Twelve contacts, "émile 10" to "émile 21", so with alan, Carla and one private contact
        // the list holds 15.
        for (int i = 10; i < 22; i++) {
            Device.contact("émile " + i, "55510" + i);
        }
        Device.contact("Carla", "5552002");
        Device.contact("alan", "5552001");
        privateContact(7, "Bea Private", "5553001");

        NewConversationActivity activity = open();
        List<String> names = shownNames(activity);
        // Sorting ignores case, so lower-case "alan" comes first and the private "Bea Private" is
        // merged between it and "Carla".
        assertEquals(Arrays.asList("alan", "Bea Private", "Carla", "émile 10"), names.subList(0, 4));
        assertEquals(15, names.size());
        assertEquals("no recent SMS: no suggestions", View.GONE, activity.findViewById(R.id.suggestions_label).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.suggestions_scrollview).getVisibility());

        RecyclerView list = activity.findViewById(R.id.new_conversation_contacts_list);
        TextView letter = activity.findViewById(R.id.new_conversation_letter);
        assertEquals(View.GONE, letter.getVisibility());
        // Scrolling far past the end shows the last rows, all "émile", so the letter reads "E".
        list.scrollBy(0, 100_000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("the shown row's initial, upper-cased and without its accent", "E", letter.getText().toString());
        assertEquals(View.VISIBLE, letter.getVisibility());
    }

    @Test
    public void typingFiltersByNameOrNumberStartersFirstAndShowsConfirmPastTwoCharacters() {
        Device.install();
        Device.contact("Ahn Annie", "5551001");
        Device.contact("Annabel", "5551002");
        Device.contact("Zoë", "5559003");
        Device.contact("Bob", "5552004");
        NewConversationActivity activity = open();
        EditText address = activity.findViewById(R.id.new_conversation_address);
        View confirm = activity.findViewById(R.id.new_conversation_confirm);

        address.setText("ann");
        // "ann" matches Annabel at the start of its name and "Ahn Annie" inside it, and starters
        // are listed first; three characters show the confirm button.
        assertEquals("names that start with the query come first", Arrays.asList("Annabel", "Ahn Annie"), shownNames(activity));
        assertEquals(View.VISIBLE, confirm.getVisibility());

        address.setText("zoe");
        assertEquals("the name matches without its accent", Arrays.asList("Zoë"), shownNames(activity));

        address.setText("bo");
        assertEquals(Arrays.asList("Bob"), shownNames(activity));
        assertEquals("two characters keep the confirm button hidden", View.GONE, confirm.getVisibility());

        // "9003" matches part of Zoë's number 5559003.
        address.setText("9003");
        assertEquals("a number matches", Arrays.asList("Zoë"), shownNames(activity));

        address.setText("");
        assertEquals(4, shownNames(activity).size());
    }

    @Test
    public void recentSmsAddressesAreSuggestedAndATapOpensTheThread() {
        PrivateContacts.ROWS.clear();
        Device.install();
        Device.contact("Alice Baker", "5551234");
        privateContact(9, "Pat Private", "5554321");
        // The blocked number's SMS is the newest, then the private contact's, the unknown number's
        // and Alice's two; only Pat and Alice are suggested, with Alice listed once despite two
        // messages.
        Device.sms("5554321", "from a private contact", NOW - 1_000, 1, true);
        Device.sms("5551234", "hi", NOW - 60_000, 1, true);
        Device.sms("5551234", "older", NOW - 120_000, 1, true);
        Device.sms("5559999", "unknown number", NOW - 30_000, 1, true);
        Device.contact("Spammer", "5550666");
        Device.sms("5550666", "blocked", NOW, 1, true);
        Device.block("5550666");

        NewConversationActivity activity = open();
        LinearLayout holder = activity.findViewById(R.id.suggestions_holder);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.suggestions_label).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.suggestions_scrollview).getVisibility());
        assertEquals("one a known address, newest first; unknown and blocked numbers left out", 2, holder.getChildCount());
        assertEquals("Pat Private", ((TextView) holder.getChildAt(0).findViewById(R.id.suggested_contact_name)).getText().toString());
        assertEquals("Alice Baker", ((TextView) holder.getChildAt(1).findViewById(R.id.suggested_contact_name)).getText().toString());

        Device.tap(holder.getChildAt(1));
        assertOpened(activity, "5551234", "Alice Baker");
    }

    @Test
    public void aContactWithOneNumberOpensItsThreadAndOneWithSeveralAsksWhich() {
        Device.install();
        Device.contact("Alice Baker", "5551234");
        Device.contact("Bob Cole", "5550001", "5550002");

        NewConversationActivity activity = open();
        // Bob has two numbers; his row shows the first one.
        assertEquals("a row shows the contact's first number", "5550001",
                ((TextView) row(activity, 1).findViewById(R.id.item_contact_number)).getText().toString());
        Device.tap(row(activity, 0));
        assertOpened(activity, "5551234", "Alice Baker");

        // The first picker finished after its pick, so a new one is opened.
        activity = open();
        Device.tap(row(activity, 1));
        assertNull("no thread before a number is picked", shadowOf(activity).getNextStartedActivity());
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView numbers = picker.getListView();
        assertEquals(2, numbers.getAdapter().getCount());
        // The item at index 1 is Bob's second number, 5550002.
        numbers.performItemClick(numbers.getAdapter().getView(1, null, numbers), 1, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertOpened(activity, "5550002", "Bob Cole");
    }

    @Test
    public void theTypedAddressWithTheConfirmButtonOpensAThreadToIt() {
        Device.install();
        NewConversationActivity activity = open();
        ((EditText) activity.findViewById(R.id.new_conversation_address)).setText(" 5557777 ");
        View confirm = activity.findViewById(R.id.new_conversation_confirm);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        assertOpened(activity, "5557777", "5557777");
    }

    @Test
    public void aSharedTextGoesIntoTheNewThread() {
        Device.install();
        Device.contact("Alice Baker", "5551234");
        Intent share = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewConversationActivity.class);
        // An ACTION_SEND intent with text; the text is passed on to the new thread's message
        // field.
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, "Look at this");
        NewConversationActivity activity = open(share);
        Device.tap(row(activity, 0));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("5551234", started.getStringExtra("thread_number"));
        ThreadActivity thread = Robolectric.buildActivity(ThreadActivity.class, started).setup().get();
        assertEquals("Look at this", ((EditText) thread.findViewById(R.id.thread_type_message)).getText().toString());
    }

    @Test
    public void cancelAndBackCloseTheScreen() {
        Device.install();
        NewConversationActivity activity = open();
        activity.findViewById(R.id.new_conversation_cancel).performClick();
        assertTrue(activity.isFinishing());

        activity = open();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back finishes the picker without starting any thread.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
