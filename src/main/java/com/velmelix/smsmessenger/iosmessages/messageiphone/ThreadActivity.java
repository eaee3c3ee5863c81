package com.velmelix.smsmessenger.iosmessages.messageiphone;

import com.google.android.gms.ads.BaseAdView;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Telephony;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeBannerAd;
import com.simplemobiletools.commons.views.MyEditText;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Message;
import com.velmelix.smsmessenger.iosmessages.messageiphone.receiver.SmsSender;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.actions.BlockConfirmationAction;
import app.actions.CloseThreadAction;
import app.actions.CloseThreadOnBackAction;
import app.actions.HideAddContactsAction;
import app.actions.MessageDateComparator;
import app.actions.MessageOptionsAction;
import app.actions.ShowDeleteConversationDialog;
import app.actions.ThreadDraftAction;
import app.actions.ThreadLoadTask;
import app.actions.ThreadNativeAdListener;
import app.actions.ThreadRefreshAction;
import app.actions.ThreadReloadAction;
import app.adapter.MessageAdapter;
import app.core.AppState;
import app.dispatch.RunnableTask;
import app.events.MessagesChangedEvent;
import app.helpers.NotificationHelper;
import app.sms.AppUtils;
import app.sms.ViewUtilsKt;
import cursor.SmsCursorHolder;
import helpers.BackgroundExecutor;
import items.DraftItem;
import items.ThreadItem;
import kotlin.Unit;
import models.Contact;

/**
 * One conversation: its messages, the field to send a new SMS to its participants, and the block and delete
 * actions. Started with "thread_id" (long) and "thread_title", or with "thread_number" for a number that may
 * have no thread yet; "searched_message_id" (long, -1 for none) scrolls to that message once.
 */
public final class ThreadActivity extends AppCompatActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public long threadId;
    public String threadTitle = "";
    public ArrayList<Message> messages = new ArrayList<>();
    public ArrayList<Contact> participants = new ArrayList<>();
    public ArrayList<Contact> privateContacts = new ArrayList<>();
    public NativeBannerAd nativeBannerAd;
    public BaseAdView adView;
    /** The thread's draft text read with the last load, or null. */
    public String draftText;
    /** Message to scroll to after the next load; -1 when none. */
    public long searchedMessageId = -1L;
    /** Set when the user closed the add-contacts bar, so a reload does not show it again. */
    public boolean addContactsClosed;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_thread);
        Intent intent = getIntent();
        threadId = intent.getLongExtra("thread_id", 0L);
        searchedMessageId = intent.getLongExtra("searched_message_id", -1L);
        String number = intent.getStringExtra("thread_number");
        if (threadId == 0L && number != null) {
            try {
                threadId = Telephony.Threads.getOrCreateThreadId(this, number);
            } catch (Exception e) {
                threadId = 0L;
            }
        }
        String title = intent.getStringExtra("thread_title");
        threadTitle = title == null || title.isEmpty() ? (number == null ? "" : number) : title;
        ((TextView) findViewCached(R.id.thread_title)).setText(threadTitle);
        // Text handed over by a share or a forward is put into the field, ready to send.
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {
            ((MyEditText) findViewCached(R.id.thread_type_message)).setText(sharedText);
        }
        EventBus.getDefault().register(this);
        if (AppUtils.getPrefs(this).shouldShowAds()) {
            loadNativeAd();
        }
        reloadThread(this);
    }

    /** Leaving the screen keeps the unsent text as the thread's draft; an empty field removes the draft. */
    @Override
    public void onPause() {
        super.onPause();
        MyEditText field = (MyEditText) findViewCached(R.id.thread_type_message);
        saveDraft(field.getText() == null ? "" : field.getText().toString().trim());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        new CloseThreadOnBackAction(this).invoke();
    }

    /** Messages changed somewhere (a received SMS, a sent status): load the thread again, unless closing. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagesChanged(MessagesChangedEvent event) {
        if (!isFinishing()) {
            new ThreadReloadAction(this).invoke();
        }
    }

    /**
     * Only non-null lookups are cached; a missing view is looked up again on every call.
     */
    public View findViewCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /** Loads the thread on a background thread: ThreadLoadTask with the private-contacts cursor. */
    public static void reloadThread(ThreadActivity activity) {
        BackgroundExecutor.execute(() -> {
            Cursor cursor = null;
            SmsCursorHolder holder = NotificationHelper.getCursorHolder(activity, false, true);
            if (holder != null) {
                cursor = holder.getCursor();
            }
            if (cursor == null) {
                cursor = new MatrixCursor(new String[0]);
            }
            try {
                new ThreadLoadTask(activity, cursor).invoke();
            } finally {
                cursor.close();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Fills the participants (from the messages, else from the stored thread) and the title. Runs on the load
     * thread; with neither, ThreadLoadTask builds the participant from "thread_number".
     */
    public static void setupThread(ThreadActivity activity) {
        ArrayList<Contact> found = new ArrayList<>();
        if (!activity.messages.isEmpty() && activity.messages.get(0).participants != null) {
            found.addAll(activity.messages.get(0).participants);
        }
        if (found.isEmpty() && activity.threadId != 0L) {
            try {
                Conversation conversation = AppUtils.getConversations(activity, activity.threadId, null, 2).get(0);
                ArrayList<String> numbers = new ArrayList<>();
                numbers.add(conversation.phoneNumber);
                found.add(new Contact(0, 0, conversation.title, conversation.photoUri, numbers, new ArrayList<>(), new ArrayList<>()));
            } catch (Exception e) {
                // No stored thread: the intent extras name the participant.
            }
        }
        activity.participants.clear();
        activity.participants.addAll(found);
        String title = activity.getIntent().getStringExtra("thread_title");
        if (title != null && !title.isEmpty()) {
            activity.threadTitle = title;
        } else if (!found.isEmpty()) {
            ArrayList<String> names = new ArrayList<>();
            for (Contact contact : found) {
                names.add(contact.name);
            }
            activity.threadTitle = TextUtils.join(", ", names);
        }
    }

    /**
     * Called on the load thread once the messages are stored and measured: reads the thread's draft, then sets
     * up the screen on the UI thread.
     */
    public void onMessagesLoaded() {
        draftText = readDraft();
        // showMessages, posted next, scrolls: to the searched message once, else to the newest row
        runOnUiThread(new RunnableTask(this, () -> Unit.INSTANCE));
    }

    /** The list, the title and the colours. */
    public static void setupThreadViews(ThreadActivity activity) {
        TextView title = (TextView) activity.findViewCached(R.id.thread_title);
        title.setText(activity.threadTitle);
        RecyclerView list = (RecyclerView) activity.findViewCached(R.id.thread_messages_list);
        if (list.getAdapter() == null) {
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(new MessageAdapter(activity, activity.getThreadItems(),
                    new MessageOptionsAction(activity), new ThreadDraftAction(activity)));
        }
        // The add-contacts bar is offered for one participant known only by a number.
        RelativeLayout addContacts = (RelativeLayout) activity.findViewCached(R.id.thread_add_contacts);
        boolean unnamed = activity.participants.size() == 1
                && activity.participants.get(0).phoneNumbers.contains(activity.participants.get(0).name);
        if (addContacts != null && !unnamed) {
            addContacts.setVisibility(View.GONE);
        } else if (addContacts != null && !activity.addContactsClosed) {
            addContacts.setVisibility(View.VISIBLE);
        }
        if (AppState.isSyncing) {
            activity.findViewCached(R.id.thread_holder).setBackgroundColor(Color.BLACK);
            activity.findViewCached(R.id.thread_top_bar).setBackgroundColor(Color.parseColor("#1c1c1e"));
            title.setTextColor(Color.WHITE);
            MyEditText field = (MyEditText) activity.findViewCached(R.id.thread_type_message);
            field.setTextColor(Color.WHITE);
            field.setBackgroundResource(R.drawable.thread_bubble_received_dark);
        }
    }

    /** Click handlers of the top bar, the send button and the add-contacts bar (its text and its close). */
    public static void setupThreadActions(ThreadActivity activity) {
        ViewUtilsKt.setDebouncedClickListener(activity.findViewCached(R.id.thread_back), 500L, new CloseThreadAction(activity));
        ViewUtilsKt.setDebouncedClickListener(activity.findViewCached(R.id.thread_block), 500L, new BlockConfirmationAction(activity));
        ViewUtilsKt.setDebouncedClickListener(activity.findViewCached(R.id.thread_delete), 500L, new ShowDeleteConversationDialog(activity));
        ViewUtilsKt.setDebouncedClickListener(activity.findViewCached(R.id.thread_add_contacts_close), 500L, () -> {
            activity.addContactsClosed = true;
            new HideAddContactsAction(activity).invoke();
            return Unit.INSTANCE;
        });
        activity.findViewCached(R.id.thread_send_message).setOnClickListener(v -> activity.sendMessage());
        // As home's AddContactAction: the contacts app's insert-or-edit screen with the number filled in.
        activity.findViewCached(R.id.thread_add_contacts_text).setOnClickListener(v -> {
            Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
            intent.setType("vnd.android.cursor.item/contact");
            intent.putExtra("phone", activity.participants.get(0).phoneNumbers.get(0));
            NotificationHelper.openIntent(activity, intent);
        });
    }

    /** The rows: the messages by date, then the draft when there is one. */
    public ArrayList<ThreadItem> getThreadItems() {
        ArrayList<Message> sorted = new ArrayList<>(messages);
        Collections.sort(sorted, new MessageDateComparator<Message>());
        ArrayList<ThreadItem> items = new ArrayList<>(sorted);
        if (draftText != null && !draftText.isEmpty()) {
            items.add(new DraftItem(draftText));
        }
        return items;
    }

    /** Shows the loaded messages in the list (ThreadActivityRunnable kind 2). */
    public void showMessages() {
        RecyclerView list = (RecyclerView) findViewCached(R.id.thread_messages_list);
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        if (adapter == null) {
            setupThreadViews(this);
            adapter = (MessageAdapter) list.getAdapter();
        }
        adapter.updateItems(getThreadItems());
        scrollToShownMessage();
    }

    /** Scrolls to the searched message the first time it is there, else to the newest row. */
    public void scrollToShownMessage() {
        RecyclerView list = (RecyclerView) findViewCached(R.id.thread_messages_list);
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int position = adapter.getItemCount() - 1;
        if (searchedMessageId >= 0L) {
            for (int i = 0; i < adapter.items.size(); i++) {
                ThreadItem item = adapter.items.get(i);
                if (item instanceof Message && ((Message) item).id == searchedMessageId) {
                    position = i;
                    searchedMessageId = -1L;
                    break;
                }
            }
        }
        list.scrollToPosition(position);
    }

    /** The thread's draft body in the SMS provider, or null. */
    private String readDraft() {
        if (threadId == 0L) {
            return null;
        }
        String[] projection = {Telephony.Sms.BODY};
        String[] selectionArgs = {String.valueOf(threadId)};
        try (Cursor cursor = getContentResolver().query(Telephony.Sms.Draft.CONTENT_URI, projection,
                Telephony.Sms.THREAD_ID + " = ?", selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // No draft provider: no draft row.
        }
        return null;
    }

    /** Replaces the thread's draft in the SMS provider with the text (address: the first participant); "" removes it. */
    private void saveDraft(String text) {
        if (threadId == 0L) {
            return;
        }
        try {
            String[] selectionArgs = {String.valueOf(threadId), String.valueOf(Telephony.Sms.MESSAGE_TYPE_DRAFT)};
            getContentResolver().delete(Telephony.Sms.CONTENT_URI, "thread_id = ? AND type = ?", selectionArgs);
            if (!text.isEmpty()) {
                ContentValues values = new ContentValues();
                values.put(Telephony.Sms.THREAD_ID, threadId);
                if (!participants.isEmpty() && !participants.get(0).phoneNumbers.isEmpty()) {
                    values.put(Telephony.Sms.ADDRESS, participants.get(0).phoneNumbers.get(0));
                }
                values.put(Telephony.Sms.BODY, text);
                getContentResolver().insert(Telephony.Sms.Draft.CONTENT_URI, values);
            }
        } catch (Exception e) {
            // No SMS provider to keep it in: the text is not kept.
        }
    }

    /** Sends the typed text as an SMS to every participant, removes the thread's draft, then loads the thread again. */
    public void sendMessage() {
        MyEditText field = (MyEditText) findViewCached(R.id.thread_type_message);
        String text = field.getText() == null ? "" : field.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        ArrayList<String> numbers = new ArrayList<>();
        for (Contact contact : participants) {
            if (!contact.phoneNumbers.isEmpty()) {
                numbers.add(contact.phoneNumbers.get(0));
            }
        }
        if (numbers.isEmpty()) {
            Toast.makeText(this, R.string.unknown_error_occurred, Toast.LENGTH_SHORT).show();
            return;
        }
        field.setText("");
        BackgroundExecutor.execute(() -> {
            if (threadId == 0L) {
                try {
                    Set<String> recipients = new HashSet<>(numbers);
                    threadId = Telephony.Threads.getOrCreateThreadId(this, recipients);
                } catch (Exception e) {
                    threadId = 0L;
                }
            }
            saveDraft("");
            // SmsSender stores each SMS in the outbox and sends it through the SmsManager; its sent status comes
            // back to SmsStatusSentReceiver.
            for (String number : numbers) {
                SmsSender.send(this, number, text, threadId);
            }
            new ThreadRefreshAction(this).invoke();
            return Unit.INSTANCE;
        });
    }

    /** Requests the native banner ad into "adsnative2"; ThreadNativeAdListener handles the answer. */
    private void loadNativeAd() {
        findViewCached(R.id.loadingad).setVisibility(View.VISIBLE);
        findViewCached(R.id.adsnative2).setVisibility(View.VISIBLE);
        nativeBannerAd = new NativeBannerAd(this, "YOUR_PLACEMENT_ID");
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new ThreadNativeAdListener(this)).build());
    }

    /** Shows the loaded native ad in "adsnative2": a labelled banner row. */
    public void populateNativeAd(NativeBannerAd ad) {
        RelativeLayout container = (RelativeLayout) findViewCached(R.id.adsnative2);
        if (container == null || !ad.isAdLoaded()) {
            return;
        }
        container.removeAllViews();
        TextView label = new TextView(this);
        label.setText(R.string.thread_ad_label);
        label.setTextColor(AppState.isSyncing ? Color.WHITE : Color.BLACK);
        label.setPadding(32, 24, 32, 24);
        container.addView(label, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        container.setVisibility(View.VISIBLE);
    }
}
