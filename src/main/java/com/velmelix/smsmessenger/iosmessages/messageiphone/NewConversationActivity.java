/*
 * Lets the user pick a recipient and opens ThreadActivity for them. Each edit of the address field
 * is passed to ContactFilterAction, and while the list scrolls the initial of its first visible
 * contact is shown. In the background, ConversationLoader runs first, and its callback then starts
 * LoadContactsAction. When contacts arrive, applyPending points allContacts and pendingValue at
 * the new list and shows it, either whole or through the typed text. Views are looked up once and
 * then served from viewCache.
 */
package com.velmelix.smsmessenger.iosmessages.messageiphone;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simplemobiletools.commons.views.MyEditText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.actions.CancelNewConversationAction;
import app.actions.ClickHandler;
import app.actions.CloseNewConversationAction;
import app.actions.ContactFilterAction;
import app.actions.ContactSelectAction;
import app.actions.ConversationLoader;
import app.actions.InitialLetterFunction;
import app.actions.LoadContactsAction;
import app.adapter.ContactsAdapter;
import app.core.AppState;
import app.helpers.NotificationHelper;
import app.sms.ViewUtilsKt;
import cursor.SmsCursorHolder;
import helpers.BackgroundExecutor;
import kotlin.Unit;
import models.Contact;
import com.qtalk.recyclerviewfastscroller.FastScrollItemIndicator;

/**
 * Picks whom to write to: a typed number, a suggestion (recent SMS addresses) or a contact, then opens the
 * thread. A text or stream shared to it (ACTION_SEND) goes along into the thread.
 */
public final class NewConversationActivity extends AppCompatActivity {
    /**
     * Only views that were found are cached, so an id that is missing from the layout is searched
     * for again on every call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /** The contacts, as ContactsLoadedCallback writes them; allContacts and pendingValue follow it in applyPending. */
    public ArrayList<Contact> contacts = new ArrayList<>();
    /**
     * allContacts and pendingValue begin as the very same list object as contacts. Assigning a new
     * list to contacts leaves them pointing at the old one until applyPending runs.
     */
    public ArrayList<Contact> allContacts = contacts;
    public ArrayList<Contact> pendingValue = contacts;
    /** The private contacts, as ConversationLoader writes them; extraContacts follows it before the contacts load. */
    public ArrayList<Contact> privateContacts = new ArrayList<>();
    /**
     * This starts out as the same object as privateContacts. The loader callback re-points it,
     * because ConversationLoader may replace privateContacts.
     */
    public ArrayList<Contact> extraContacts = privateContacts;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_new_conversation);
        RecyclerView list = (RecyclerView) findCachedViewById(R.id.new_conversation_contacts_list);
        // The layout manager is kept in a local so that the scroll listener can ask it for the
        // first visible position.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        // While the list scrolls, the initial of its first shown contact is shown beside it.
        TextView letter = (TextView) findCachedViewById(R.id.new_conversation_letter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                ContactsAdapter adapter = (ContactsAdapter) recyclerView.getAdapter();
                int position = layoutManager.findFirstVisibleItemPosition();
                // A layout pass reports (0, 0): only a real scroll shows the letter.
                if ((dx == 0 && dy == 0) || adapter == null || position < 0 || position >= adapter.contacts.size()) {
                    return;
                }
                // The initial is computed from the adapter's current contacts at that position.
                // The bounds check above keeps a list swapped in mid-scroll from being indexed
                // past its end. An empty list reports position -1.
                FastScrollItemIndicator.Text initial = (FastScrollItemIndicator.Text) new InitialLetterFunction(adapter.contacts).invoke(position);
                letter.setText(initial.text);
                letter.setVisibility(initial.text.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The letter shows only while the list moves and is hidden as soon as scrolling
                // stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    letter.setVisibility(View.GONE);
                }
            }
        });
        // AppState.isSyncing is the dark-colours flag that AppUtils.refreshState sets from the
        // dark-mode setting.
        if (AppState.isSyncing) {
            findCachedViewById(R.id.new_conversation_holder).setBackgroundColor(Color.BLACK);
            ((MyEditText) findCachedViewById(R.id.new_conversation_address)).setTextColor(Color.WHITE);
        }
        MyEditText address = (MyEditText) findCachedViewById(R.id.new_conversation_address);
        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The full current text is passed on every edit, so clearing the field passes "".
                new ContactFilterAction(NewConversationActivity.this).invoke(s.toString());
            }
        });
        address.requestFocus();
        findCachedViewById(R.id.new_conversation_confirm).setOnClickListener(new ClickHandler(this));
        // Cancel clicks go through a 500 ms debounced listener, while confirm uses a plain one.
        ViewUtilsKt.setDebouncedClickListener(findCachedViewById(R.id.new_conversation_cancel), 500L,
                new CancelNewConversationAction(this));
        // Suggestions first; once they are shown, the contacts load with the private contacts added.
        BackgroundExecutor.execute(() -> {
            Cursor cursor = null;
            // The same holder call as in AppUtils.updateConversations is used here. A cursor with
            // no columns stands in when none is available, so the loader never gets null.
            SmsCursorHolder holder = NotificationHelper.getCursorHolder(this, false, true);
            if (holder != null) {
                cursor = holder.getCursor();
            }
            if (cursor == null) {
                cursor = new MatrixCursor(new String[0]);
            }
            try {
                // The finally block closes the cursor once invoke returns or throws, so the loader
                // must have finished reading it by then.
                new ConversationLoader(this, cursor, () -> {
                    // This copies the private contacts the loader has just written before
                    // LoadContactsAction starts, so the contact load can see them.
                    extraContacts = privateContacts;
                    new LoadContactsAction(this).invoke();
                    return Unit.INSTANCE;
                }).invoke();
            } finally {
                cursor.close();
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so backing out is handled entirely by
        // CloseNewConversationAction.
        new CloseNewConversationAction(this).invoke();
    }

    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /** Opens the thread with this number, titled with the name, carrying a shared text or stream along. */
    public void startConversation(String number, String name) {
        // ThreadActivity receives the recipient under the thread_number key and the title under
        // thread_title.
        Intent intent = new Intent(this, ThreadActivity.class);
        intent.putExtra("thread_number", number);
        intent.putExtra("thread_title", name);
        Intent incoming = getIntent();
        // Only an ACTION_SEND intent has its EXTRA_TEXT and EXTRA_STREAM forwarded, and each is
        // copied only when present. A plain launch passes neither.
        if (Intent.ACTION_SEND.equals(incoming.getAction())) {
            String text = incoming.getStringExtra(Intent.EXTRA_TEXT);
            if (text != null) {
                intent.putExtra(Intent.EXTRA_TEXT, text);
            }
            Uri stream = incoming.getParcelableExtra(Intent.EXTRA_STREAM);
            if (stream != null) {
                intent.putExtra(Intent.EXTRA_STREAM, stream);
            }
        }
        startActivity(intent);
        // Finishing here means that pressing back in the thread does not return to this picker.
        finish();
    }

    /** Shows these contacts in the list. */
    public static void showContacts(NewConversationActivity activity, ArrayList<Contact> shown) {
        // The first call creates the adapter along with its selection action. Later calls only
        // swap in the adapter's list and redraw, so the existing adapter and its click handling
        // stay in place.
        RecyclerView list = (RecyclerView) activity.findCachedViewById(R.id.new_conversation_contacts_list);
        ContactsAdapter adapter = (ContactsAdapter) list.getAdapter();
        if (adapter == null) {
            list.setAdapter(new ContactsAdapter(activity, activity, shown, new ContactSelectAction(activity)));
        } else {
            adapter.contacts = shown;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The contacts arrived (ContactsLoadedCallback wrote them to contacts): they become the list filtered from,
     * shown as they are or through the typed filter.
     */
    public static void applyPending(NewConversationActivity activity, ArrayList<Contact> pending) {
        // Both fields are set to the current contacts list object, not to copies of it.
        activity.allContacts = activity.contacts;
        activity.pendingValue = activity.contacts;
        MyEditText address = (MyEditText) activity.findCachedViewById(R.id.new_conversation_address);
        String typed = address.getText() == null ? "" : address.getText().toString();
        // If text was typed before the contacts finished loading, it is applied now. For example,
        // "an" typed early is re-run through ContactFilterAction("an"), while an empty field shows
        // every contact.
        if (typed.isEmpty()) {
            showContacts(activity, activity.allContacts);
        } else {
            new ContactFilterAction(activity).invoke(typed);
        }
    }
}
