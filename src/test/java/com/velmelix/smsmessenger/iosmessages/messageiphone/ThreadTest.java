/*
 * Robolectric tests of ThreadActivity, each started from an intent, a tap or a long press. open
 * builds the activity from an intent, and openThread adds thread_id and thread_title and waits for
 * a given row count. row lays the list out so a holder exists at the position, and option
 * long-presses a row and taps one entry of the options dialog that appears. count queries the
 * content providers and stored queries the app's own message store, so each result is checked both
 * on screen and in storage. Two @After methods clear state that outlives a test.
 */
package com.velmelix.smsmessenger.iosmessages.messageiphone;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeBannerAd;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Attachment;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Message;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import app.adapter.MessageAdapter;
import app.core.AppState;
import app.sms.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The conversation screen: each job from its start (an intent, a tap, a long press), and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class ThreadTest {
    /**
     * A fixed time in epoch milliseconds. Seeded messages are offset from it, so their order never
     * depends on the real clock.
     */
    private static final long NOW = 1_700_000_000_000L;

    @After
    public void settle() {
        Device.settle();
    }

    @After
    public void resetAdSwitches() {
        // These switches are static and survive into later tests, so they are cleared after every
        // test, not only the ad test that sets them.
        NativeBannerAd.failLoadForTest = false;
        com.google.android.gms.ads.BaseAdView.failLoadForTest = false;
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), ThreadActivity.class);
    }

    private static ThreadActivity open(Intent intent) {
        return Robolectric.buildActivity(ThreadActivity.class, intent).setup().get();
    }

    /** Opens the thread as the conversations list does, and waits until it shows that many rows. */
    private static ThreadActivity openThread(long threadId, String title, int rows) {
        // This is the same pair of extras that the conversations list supplies.
        ThreadActivity activity = open(intent().putExtra("thread_id", threadId).putExtra("thread_title", title));
        // Waits first and asserts afterwards, so a timeout fails with a message that names the
        // expected row count.
        Device.await(() -> rowCount(activity) == rows);
        assertEquals("the thread's rows", rows, rowCount(activity));
        return activity;
    }

    private static int rowCount(ThreadActivity activity) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.thread_messages_list)).getAdapter();
        // Returns -1 while no adapter is set, so a list that is not yet ready is not mistaken for
        // an empty thread.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static View row(ThreadActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.thread_messages_list);
        // A 4000-pixel-tall layout binds enough rows for the positions used here.
        // findViewHolderForAdapterPosition returns null for a position that was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Long-presses the row and taps the option of the message options dialog. */
    private static void option(ThreadActivity activity, int position, int optionId) {
        // The previous latest dialog is kept so the assertion can tell a newly opened options
        // dialog apart from an old one.
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(row(activity, position).performLongClick());
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue("the options dialog shows", options != before && options.isShowing());
        options.findViewById(optionId).performClick();
        // Waits for the options dialog to close, so the option's effect has started before the
        // caller checks it.
        Device.await(() -> !options.isShowing());
    }

    private static String dialogMessage() {
        // android.R.id.message is the TextView that holds an AlertDialog's message.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static int count(Uri uri, String selection, String... args) {
        // The cursor is closed by try-with-resources. Passing a null selection counts every row
        // under the URI.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, selection, args, null)) {
            return c.getCount();
        }
    }

    private static int stored() {
        // Counts what the app's message store returns for "%". Tests compare this with the number
        // of messages the thread loaded or kept.
        return AppUtils.getMessagesDao(RuntimeEnvironment.getApplication()).getMessagesWithText("%").size();
    }

    @Test
    public void opensByThreadIdNamingParticipantsStoringAndShowingMessages() {
        Device.install();
        Device.contact("Alice Baker", "5551234");
        long first = Device.sms("5551234", "See you at noon", NOW - 60_000, 1, true);
        Device.sms("5551234", "On my way", NOW - 30_000, 2, true);

        ThreadActivity activity = openThread(Device.threadOf(first), "Alice Baker", 2);

        assertEquals("Alice Baker", activity.participants.get(0).name);
        assertEquals("5551234", activity.participants.get(0).phoneNumbers.get(0));
        assertEquals("See you at noon", ((TextView) row(activity, 0).findViewById(R.id.thread_message_body)).getText().toString());
        assertEquals("On my way", ((TextView) row(activity, 1).findViewById(R.id.thread_message_body)).getText().toString());
        assertEquals("the loaded messages are stored", 2, stored());
        assertEquals("Alice Baker", ((TextView) activity.findViewById(R.id.thread_title)).getText().toString());

        Device.sms("5551234", "Running late", NOW - 10_000, 1, false);
        // A message seeded after opening shows up only once AppState.subscribeEvents runs, which
        // is why the third row is awaited after that call.
        AppState.subscribeEvents();
        assertTrue("a new message reloads a named thread", Device.await(() -> rowCount(activity) == 3));
    }

    @Test
    public void opensWithOnlyANumberAndClosesWithNeither() {
        Device.install();
        // With only thread_number, the participant and the title both come from that number, and
        // the screen stays open.
        ThreadActivity byNumber = open(intent().putExtra("thread_number", "5550000"));
        assertTrue(Device.await(() -> !byNumber.participants.isEmpty()));
        assertEquals("5550000", byNumber.participants.get(0).phoneNumbers.get(0));
        assertEquals("5550000", byNumber.threadTitle);
        assertFalse(byNumber.isFinishing());

        // An intent with neither a thread nor a number closes the screen and shows
        // unknown_error_occurred.
        ThreadActivity neither = open(intent());
        assertTrue("without a thread or a number the screen closes", Device.await(neither::isFinishing));
        assertEquals(neither.getString(R.string.unknown_error_occurred), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imageMmsIsListedMeasuredAndForwardedWithItsAttachment() throws Exception {
        Application app = Device.install();
        File png = new File(app.getFilesDir(), "photo.png");
        // A 40 by 30 image is written to disk, so the measured size checked below can only come
        // from reading this file.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        long threadId = Telephony.Threads.getOrCreateThreadId(app, "5552222");
        ContentValues mms = new ContentValues();
        mms.put("thread_id", threadId);
        mms.put("msg_box", 1);
        // MMS rows store their date in seconds, so NOW is divided by 1000, while the SMS seeded
        // elsewhere use milliseconds.
        mms.put("date", NOW / 1000);
        mms.put("read", 1);
        long mmsId = ContentUris.parseId(app.getContentResolver().insert(Uri.parse("content://mms"), mms));
        ContentValues part = new ContentValues();
        part.put("ct", "image/png");
        part.put("_data", png.getAbsolutePath());
        // The part row points at the PNG through _data with type image/png, and the addr row ties
        // the message to 5552222.
        app.getContentResolver().insert(Uri.parse("content://mms/" + mmsId + "/part"), part);
        ContentValues addr = new ContentValues();
        addr.put("address", "5552222");
        addr.put("type", 137);
        app.getContentResolver().insert(Uri.parse("content://mms/" + mmsId + "/addr"), addr);

        ThreadActivity activity = openThread(threadId, "5552222", 1);

        Attachment image = activity.messages.get(0).attachment.attachments.get(0);
        assertEquals("the image is measured", 40, image.width);
        assertEquals(30, image.height);
        View row = row(activity, 0);
        assertEquals("the image is in the row", 1,
                ((LinearLayout) row.findViewById(R.id.thread_mesage_attachments_holder)).getChildCount());

        // No text: "show text" opens nothing; forward hands the image over.
        option(activity, 0, R.id.rlDial);
        assertFalse("no text dialog", ShadowDialog.getLatestDialog().isShowing());
        option(activity, 0, R.id.rlForward);
        // The forward intent must target NewConversationActivity with ACTION_SEND and carry the
        // image's URI as EXTRA_STREAM.
        Intent forward = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewConversationActivity.class.getName(), forward.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND, forward.getAction());
        assertEquals(image.getUri(), forward.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void sendsTheTypedTextThroughSmsManagerButNotAnEmptyOne() {
        Device.install();
        long first = Device.sms("5551234", "See you at noon", NOW - 60_000, 1, true);
        ThreadActivity activity = openThread(Device.threadOf(first), "5551234", 1);
        TextView field = activity.findViewById(R.id.thread_type_message);
        View send = activity.findViewById(R.id.thread_send_message);
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams(); // the manager outlives a test

        field.setText("   ");
        send.performClick();
        // Runs the main looper so that a send posted by the blank-text click would already have
        // happened before the null check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull("a blank message is not sent", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());

        field.setText("Running late");
        send.performClick();
        assertTrue("the sent message is listed", Device.await(() -> rowCount(activity) == 2));
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("5551234", sent.getDestinationAddress());
        assertEquals("Running late", sent.getText());
        assertEquals(1, count(Telephony.Sms.CONTENT_URI, "body = ?", "Running late"));
        assertTrue("it is stored", Device.await(() -> stored() == 2));
        assertEquals("", field.getText().toString());
    }

    @Test
    public void tappingTheDraftRowFillsTheField() {
        Application app = Device.install();
        long first = Device.sms("5551234", "See you at noon", NOW - 60_000, 1, true);
        ContentValues draft = new ContentValues();
        // The draft is inserted into the same thread as the message, so the thread shows two rows:
        // the message, then the draft at position 1.
        draft.put("thread_id", Device.threadOf(first));
        draft.put("address", "5551234");
        draft.put("body", "Half written");
        app.getContentResolver().insert(Telephony.Sms.Draft.CONTENT_URI, draft);

        ThreadActivity activity = openThread(Device.threadOf(first), "5551234", 2);
        row(activity, 1).performClick();

        assertEquals("Half written", ((TextView) activity.findViewById(R.id.thread_type_message)).getText().toString());
    }

    @Test
    public void leavingKeepsTheUnsentTextAsTheDraftAndSendingOrAnEmptyFieldRemovesIt() {
        Device.install();
        long threadId = Device.threadOf(Device.sms("5551234", "See you at noon", NOW - 60_000, 1, true));
        ActivityController<ThreadActivity> controller = Robolectric.buildActivity(ThreadActivity.class,
                intent().putExtra("thread_id", threadId).putExtra("thread_title", "5551234")).setup();
        assertTrue(Device.await(() -> rowCount(controller.get()) == 1));
        TextView field = controller.get().findViewById(R.id.thread_type_message);
        field.setText("Call me after lunch");
        // pause is where the draft is written, so the count is checked right after it.
        controller.pause();
        assertEquals("kept as the thread's draft", 1, count(Telephony.Sms.Draft.CONTENT_URI,
                "thread_id = ? AND address = ? AND body = ?", String.valueOf(threadId), "5551234", "Call me after lunch"));
        controller.resume();
        field.setText("");
        controller.pause();
        // A null selection counts every draft, so an empty field must leave no draft anywhere.
        assertEquals("an empty field removes it", 0, count(Telephony.Sms.Draft.CONTENT_URI, null));
        controller.resume();
        field.setText("Call me after lunch");
        controller.pause();

        ThreadActivity activity = openThread(threadId, "5551234", 2);
        row(activity, 1).performClick();
        activity.findViewById(R.id.thread_send_message).performClick();
        MessageAdapter adapter = (MessageAdapter) ((RecyclerView) activity.findViewById(R.id.thread_messages_list)).getAdapter();
        assertTrue("the sent text takes the draft's row", Device.await(() -> adapter.items.size() == 2
                && adapter.items.get(1) instanceof Message && ((Message) adapter.items.get(1)).body.equals("Call me after lunch")));
        assertEquals("sending removes the draft", 0, count(Telephony.Sms.Draft.CONTENT_URI, null));
    }

    @Test
    public void aSearchHitOpensAtTheHit() {
        Device.install();
        long hit = Device.sms("5551234", "The hit", NOW - 100_000, 1, true);
        // Adds 62 later messages, i = 1 to 62, so the hit is the oldest of 63 and sits at position
        // 0.
        for (int i = 1; i < 63; i++) {
            Device.sms("5551234", "Later " + i, NOW - 100_000 + i * 1_000, 1, true);
        }
        ThreadActivity activity = open(intent().putExtra("thread_id", Device.threadOf(hit))
                .putExtra("thread_title", "5551234").putExtra("searched_message_id", hit));
        assertTrue(Device.await(() -> rowCount(activity) == 63));
        Device.settle();
        RecyclerView list = activity.findViewById(R.id.thread_messages_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // An 800-pixel-tall list cannot show all 63 rows.
        list.layout(0, 0, 1080, 800);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        assertEquals("the list rests at the searched message", 0, layout.findFirstVisibleItemPosition());
        // A last visible position below 62 shows the list rests at the hit rather than at the
        // newest message.
        assertTrue(layout.findLastVisibleItemPosition() < 62);
    }

    @Test
    public void messageOptionsCopyShowShareAndForwardTheText() {
        Device.install();
        long first = Device.sms("5551234", "See you at noon", NOW - 60_000, 1, true);
        ThreadActivity activity = openThread(Device.threadOf(first), "5551234", 1);

        option(activity, 0, R.id.rlGroup);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("See you at noon", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        option(activity, 0, R.id.rlDial);
        Dialog text = ShadowDialog.getLatestDialog();
        assertTrue(text.isShowing());
        assertEquals("See you at noon", ((TextView) text.findViewById(R.id.dialog_select_text_value)).getText().toString());
        text.dismiss();

        option(activity, 0, R.id.rlBlock);
        // The chooser is awaited because it may start after the options dialog has already closed.
        assertTrue("the chooser opens", Device.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("See you at noon", shared.getStringExtra(Intent.EXTRA_TEXT));

        option(activity, 0, R.id.rlForward);
        Intent forward = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewConversationActivity.class.getName(), forward.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND, forward.getAction());
        assertEquals("See you at noon", forward.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deletingAMessageAfterConfirmingRemovesItAndRefreshesTheThread() {
        Device.install();
        long other = Device.sms("5559999", "Elsewhere", NOW - 90_000, 1, true);
        long first = Device.sms("5551234", "See you at noon", NOW - 60_000, 1, true);
        long second = Device.sms("5551234", "On my way", NOW - 30_000, 2, true);
        long threadId = Device.threadOf(first);
        ThreadActivity activity = openThread(threadId, "5551234", 2);

        // Position 1 is the newer message, On my way, which is the one deleted.
        option(activity, 1, R.id.rlDelete);
        assertEquals(activity.getString(R.string.deletion_confirmation), dialogMessage());
        confirm();

        assertTrue("the thread shows what is left", Device.await(() -> rowCount(activity) == 1));
        assertEquals(0, count(Telephony.Sms.CONTENT_URI, "_id = ?", String.valueOf(second)));
        assertEquals("the rest of the thread stays", 1, count(Telephony.Sms.CONTENT_URI, "thread_id = ?", String.valueOf(threadId)));
        assertEquals("other threads stay", 1, count(Telephony.Sms.CONTENT_URI, "_id = ?", String.valueOf(other)));
        assertEquals("See you at noon", ((Message) ((MessageAdapter) ((RecyclerView) activity.findViewById(
                R.id.thread_messages_list)).getAdapter()).items.get(0)).body);
        assertTrue("gone from the store", Device.await(() -> stored() == 1));
        assertTrue("the stored conversation shows the message that is left", Device.await(() -> AppUtils.getConversationsDao(
                activity).getAll().stream().anyMatch(c -> c.threadId == threadId && c.snippet.equals("See you at noon"))));
    }

    @Test
    public void deletingTheConversationAfterConfirmingRemovesItAndCloses() {
        Device.install();
        long first = Device.sms("5551234", "See you at noon", NOW - 60_000, 1, true);
        long threadId = Device.threadOf(first);
        ThreadActivity activity = openThread(threadId, "5551234", 1);

        Device.tap(activity.findViewById(R.id.thread_delete));
        assertEquals(activity.getString(R.string.delete_whole_conversation_confirmation), dialogMessage());
        confirm();

        assertTrue("the screen closes", Device.await(activity::isFinishing));
        assertEquals(0, count(Telephony.Sms.CONTENT_URI, "thread_id = ?", String.valueOf(threadId)));
        assertEquals(0, stored());
    }

    @Test
    public void blockingConfirmsTheNumbersThenBlocksThemAndCloses() {
        Device.install();
        long first = Device.sms("5551234", "See you at noon", NOW - 60_000, 1, true);
        ThreadActivity activity = openThread(Device.threadOf(first), "5551234", 1);

        Device.tap(activity.findViewById(R.id.thread_block));
        assertEquals(activity.getString(R.string.block_confirmation, "5551234"), dialogMessage());
        confirm();

        assertTrue("the screen closes", Device.await(activity::isFinishing));
        assertEquals(1, count(Uri.parse("content://com.android.blockednumber/blocked"), "original_number = ?", "5551234"));
    }

    @Test
    public void addContactsBarHidesAndANewMessageReloadsTheThread() {
        Device.install();
        long first = Device.sms("5551234", "See you at noon", NOW - 60_000, 1, true);
        ThreadActivity activity = openThread(Device.threadOf(first), "5551234", 1);
        RelativeLayout bar = activity.findViewById(R.id.thread_add_contacts);
        assertEquals("an unknown number is offered to the contacts", View.VISIBLE, bar.getVisibility());
        activity.findViewById(R.id.thread_add_contacts_text).performClick();
        Intent insert = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.intent.action.INSERT_OR_EDIT", insert.getAction());
        assertEquals("5551234", insert.getStringExtra("phone"));

        Device.tap(activity.findViewById(R.id.thread_add_contacts_close));
        assertEquals(View.GONE, bar.getVisibility());

        Device.sms("5551234", "Are you there?", NOW - 10_000, 1, false);
        AppState.subscribeEvents();
        // After the close button hides the bar, a reload caused by a new message must not show it
        // again.
        assertTrue("the thread reloads", Device.await(() -> rowCount(activity) == 2));
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void backAndTheBackButtonCloseWithTheSlide() {
        Device.install();
        long first = Device.sms("5551234", "See you at noon", NOW - 60_000, 1, true);
        ThreadActivity byKey = openThread(Device.threadOf(first), "5551234", 1);
        byKey.onBackPressed();
        assertTrue(byKey.isFinishing());
        assertEquals(R.anim.slide_out_right, shadowOf(byKey).getPendingTransitionExitAnimationResourceId());

        ThreadActivity byButton = openThread(Device.threadOf(first), "5551234", 1);
        Device.tap(byButton.findViewById(R.id.thread_back));
        assertTrue(byButton.isFinishing());
        assertEquals(R.anim.slide_in_left, shadowOf(byButton).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void nativeAdFillsTheAdViewsOrFallsBackToTheBanner() {
        Device.install();
        long first = Device.sms("5551234", "See you at noon", NOW - 60_000, 1, true);
        ThreadActivity loaded = openThread(Device.threadOf(first), "5551234", 1);
        RelativeLayout container = loaded.findViewById(R.id.adsnative2);
        assertEquals(View.GONE, loaded.findViewCached(R.id.loadingad).getVisibility());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(loaded.getString(R.string.thread_ad_label), ((TextView) container.getChildAt(0)).getText().toString());

        NativeBannerAd.failLoadForTest = true;
        // failLoadForTest stays true until the @After reset, so the fallback opening below also
        // fails its native load.
        ThreadActivity offline = openThread(Device.threadOf(first), "5551234", 1);
        assertEquals(View.GONE, offline.findViewById(R.id.adsnative2).getVisibility());
        // isShown is false when the view or any of its ancestors is hidden, so this also passes if
        // loadingad sits inside the hidden ad area.
        assertFalse("the loading text goes with the ad area", offline.findViewCached(R.id.loadingad).isShown());

        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, true);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI"); // the app tells the network by its type name
        shadowOf(loaded.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        ThreadActivity fallback = openThread(Device.threadOf(first), "5551234", 1);
        RelativeLayout banner = fallback.findViewById(R.id.adsnative2);
        assertNotNull(fallback.adView);
        assertEquals("the banner takes the native ad's place", fallback.adView, banner.getChildAt(0));
        assertEquals(View.GONE, fallback.findViewCached(R.id.loadingad).getVisibility());
    }
}
