/*
 * Exercises the search screen against the app's local store. syncStore copies the device's
 * conversations and messages into that store, and open starts SearchActivity. search types a query
 * and waits until the results list carries an adapter built for that exact query. The tests then
 * check result order, the highlighted match, the switch between list and placeholder, the pin and
 * draft markers, and the intent a tapped result starts. NOW fixes every message time, so results
 * come in the same order on each run.
 */
package com.velmelix.smsmessenger.iosmessages.messageiphone;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Message;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.adapter.SearchResultsAdapter;
import app.sms.AppUtils;
import items.SearchResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search screen: a query searches the local store, shows the results or the placeholder; a result opens. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private static final long NOW = 1_700_000_000_000L;

    @After
    public void settle() {
        Device.settle();
    }

    /** The device's threads and messages copied into the local store, as the home screen's sync does. */
    private static void syncStore(Application app) {
        for (Conversation conversation : AppUtils.getConversations(app, null, new ArrayList<>(), 1)) {
            AppUtils.getConversationsDao(app).insertOrUpdate(conversation);
            AppUtils.getMessagesDao(app).insertMessages(
                    AppUtils.getMessages(app, conversation.threadId).toArray(new Message[0]));
        }
    }

    /** Device.await, given longer on a busy machine. */
    static boolean awaitLong(java.util.function.BooleanSupplier condition) {
        // The || stops at the first wait that succeeds, so this waits at most three times as long
        // as one Device.await.
        return Device.await(condition) || Device.await(condition) || Device.await(condition);
    }

    private static SearchActivity open() {
        // setup takes the activity through create, start and resume, so its views exist and are
        // laid out.
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /**
     * Comparing the adapter's query with the new one keeps the previous query's adapter, still
     * attached while the new search runs, from ending the wait.
     */
    private static SearchResultsAdapter search(SearchActivity activity, String query) {
        ((EditText) activity.findViewById(R.id.search_query)).setText(query);
        RecyclerView list = activity.findViewById(R.id.search_results_list);
        assertTrue("the search answers", awaitLong(() -> list.getAdapter() != null
                && query.equals(((SearchResultsAdapter) list.getAdapter()).query)));
        return (SearchResultsAdapter) list.getAdapter();
    }

    @Test
    public void aQueryShowsConversationThenMessageHitsHighlightedAndATapOpensTheThread() {
        Application app = Device.install();
        Device.contact("Alice Baker", "5551234");
        // Two messages in Alice's thread, one with the query in lower case and one in upper case,
        // plus a third message in another thread that does not contain it.
        long older = Device.sms("5551234", "Lunch at noon?", NOW - 120_000, 1, true);
        Device.sms("5551234", "See you at NOON", NOW - 60_000, 2, true);
        Device.sms("5559876", "Package delivered", NOW - 30_000, 1, true);
        long thread = Device.threadOf(older);
        syncStore(app);

        SearchActivity activity = open();
        SearchResultsAdapter adapter = search(activity, "noon");
        // One conversation hit, matched through its snippet (the newer message), then the two
        // message hits; the conversation hit has message id -1 and shows the contact name.
        assertEquals("the thread (its snippet) and its two messages", 3, adapter.getItemCount());
        SearchResult conversationHit = adapter.searchResults.get(0);
        assertEquals(-1L, conversationHit.messageId);
        assertEquals("Alice Baker", conversationHit.address);
        // Index 2 holds the older message, so message hits come newest first.
        SearchResult messageHit = adapter.searchResults.get(2);
        assertEquals(older, messageHit.messageId);
        assertEquals("Lunch at noon?", messageHit.body);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_results_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.search_placeholder).getVisibility());

        RecyclerView list = activity.findViewById(R.id.search_results_list);
        // The view holder may not be bound yet, so the test waits for it.
        Device.await(() -> list.findViewHolderForAdapterPosition(2) != null);
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        Spanned body = (Spanned) ((TextView) row.findViewById(R.id.conversation_body_short)).getText();
        ForegroundColorSpan[] spans = body.getSpans(0, body.length(), ForegroundColorSpan.class);
        assertEquals("the query is highlighted", 1, spans.length);
        // The span covers "noon" in "Lunch at noon?": "Lunch at " is 9 characters, so the span
        // runs from 9 to 13.
        assertEquals(9, body.getSpanStart(spans[0]));
        assertEquals(13, body.getSpanEnd(spans[0]));

        // Tapping the frame opens ThreadActivity on the thread, passing its title and the id of
        // the matched message.
        row.findViewById(R.id.conversation_frame).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThreadActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(thread, started.getLongExtra("thread_id", 0L));
        assertEquals("Alice Baker", started.getStringExtra("thread_title"));
        assertEquals(older, started.getLongExtra("searched_message_id", 0L));
    }

    @Test
    public void noMatchShowsThePlaceholderAndANewQueryReplacesTheResults() {
        Application app = Device.install();
        long pinned = Device.threadOf(Device.sms("5559876", "Package delivered", NOW - 30_000, 1, true));
        Device.sms("5550000", "Thanks for the package", NOW - 60_000, 2, true);
        syncStore(app);
        // Pinned thread ids are kept as strings in the Prefs set; the pin is written before the
        // screen opens.
        app.getSharedPreferences("Prefs", 0).edit().putStringSet("pinned_conversations",
                java.util.Collections.singleton(String.valueOf(pinned))).apply();

        SearchActivity activity = open();
        SearchResultsAdapter adapter = search(activity, "zebra");
        assertEquals(0, adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_placeholder).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.search_results_list).getVisibility());

        adapter = search(activity, "package");
        // Matching ignores case: both snippets and both bodies contain "package" in some case,
        // giving four results.
        assertEquals("both threads and both messages", 4, adapter.getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.search_placeholder).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_results_list).getVisibility());
        RecyclerView list = activity.findViewById(R.id.search_results_list);
        for (int i = 0; i < 4; i++) {
            // A per-pass copy, because the lambda cannot capture the changing loop counter.
            int position = i;
            Device.await(() -> list.findViewHolderForAdapterPosition(position) != null);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals("no result is a draft", View.GONE, row.findViewById(R.id.draft_indicator).getVisibility());
            // Both the conversation hit and the message hit of the pinned thread show the pin;
            // none of the other thread's results do.
            assertEquals("the pin marks the pinned thread's results only", adapter.searchResults.get(i).threadId == pinned
                    ? View.VISIBLE : View.GONE, row.findViewById(R.id.pin_indicator).getVisibility());
        }

        // A third query replaces the results with one conversation hit and its one message hit,
        // the message second.
        adapter = search(activity, "thanks");
        assertEquals(2, adapter.getItemCount());
        assertEquals("Thanks for the package", adapter.searchResults.get(1).body);
    }
}
