/*
 * Robolectric tests that drive MainActivity's home screen through its consent, permission, list,
 * options dialog, edit mode, back and button flows. Each test seeds SMS rows and contacts through
 * Device, usually sets the "okOpen" preference so the consent dialog is skipped, launches the
 * activity and then waits for the expected rows with awaitTitles. The static AppState (selection
 * list, ready and ad-loading flags, unread count) is shared by the app and the tests, so it is
 * reset before and after every test. The helpers lay out the decor view at 1080 px wide so the
 * RecyclerView creates child rows, and they move the paused main looper's clock with pass() so
 * delayed and debounced work runs.
 */
package com.velmelix.smsmessenger.iosmessages.messageiphone;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.core.AppState;
import app.events.MessagesChangedEvent;
import app.sms.AppUtils;
import fullscreen.ShowableAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home: the consent and permission steps, the list and its rules, row taps, the options dialog, edit mode, back, the buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Phone numbers that setUp registers as the contacts Ann, Ben and Cat; tests seed SMS with
     * these numbers and then find the rows by contact name.
     */
    private static final String ANN = "5551001";
    private static final String BEN = "5551002";
    private static final String CAT = "5551003";

    private Application app;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView list;
    /**
     * Wall-clock milliseconds taken once in setUp; SMS dates are offsets back from it, so now -
     * 1_000 is newer than now - 60_000 and the list order follows the offsets.
     */
    private long now;

    @Before
    public void setUp() {
        // AppState is static and outlives a single test, so the selection and flags left by an
        // earlier test are cleared before this test's device is built.
        AppState.conversations.clear();
        AppState.ready = false;
        AppState.isLoadingAds = false;
        app = Device.install();
        now = System.currentTimeMillis();
        Device.contact("Ann", ANN);
        Device.contact("Ben", BEN);
        Device.contact("Cat", CAT);
    }

    @After
    public void tearDown() {
        Device.settle();
        // The ad test sets this static flag; it is reset here so it cannot reach later tests.
        ShowableAd.failLoadForTest = false;
        if (controller != null) {
            // Winding down an activity that already finished, for example after a declined role or
            // denied permissions, can throw; the exception is swallowed so the selection list
            // below is still cleared.
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a finished activity
            }
        }
        AppState.conversations.clear();
    }

    // ---- job 2: the first run

    @Test
    public void consentLinksOpenPagesAndOkContinuesToTheRoleRequestWhoseRefusalCloses() {
        // The SMS role is made available but not held, so the launch takes the path that asks for
        // it.
        shadowOf(app.getSystemService(RoleManager.class)).removeHeldRole(RoleManager.ROLE_SMS);
        shadowOf(app.getSystemService(RoleManager.class)).addAvailableRole(RoleManager.ROLE_SMS);
        launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        ShadowActivity shadow = shadowOf(activity);

        // The policy and terms links start plain ACTION_VIEW activities; they neither close the
        // dialog nor store consent.
        Device.tap(consent.findViewById(R.id.tvPolicy));
        Intent privacy = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString(), privacy.getDataString().contains("privacy"));
        Device.tap(consent.findViewById(R.id.tvPolicy2));
        assertTrue(shadow.getNextStartedActivity().getDataString().contains("terms"));
        assertTrue("the links leave the dialog open", consent.isShowing());
        assertFalse(prefs().getBoolean("okOpen", false));

        // OK stores okOpen = true, which later launches read to skip this dialog, as start()
        // relies on.
        Device.tap(consent.findViewById(R.id.tvDone));
        assertFalse(consent.isShowing());
        assertTrue(prefs().getBoolean("okOpen", false));
        // The role request is started only after the clock moves on, so 300 ms of main-looper time
        // passes before it is looked for.
        pass(300);
        ShadowActivity.IntentForResult role = shadow.getNextStartedActivityForResult();
        while (role != null && !RoleManager.ACTION_REQUEST_ROLE.equals(role.intent.getAction())) {
            role = shadow.getNextStartedActivityForResult(); // the links' plain starts come first
        }
        // A cancelled result is fed back as if the user declined the role.
        shadow.receiveResult(role.intent, android.app.Activity.RESULT_CANCELED, null);
        assertTrue("declining the SMS role closes the app", activity.isFinishing());
    }

    @Test
    public void refusedPermissionsShowTheToastAndClose() {
        // With these permissions denied, the launch requests them instead of loading the list.
        shadowOf(app).denyPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.READ_CONTACTS);
        prefs().edit().putBoolean("okOpen", true).apply();
        launch();
        assertNull("with okOpen set there is no consent dialog", ShadowDialog.getLatestDialog());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_SMS));
        // Robolectric does not answer permission requests itself, so a result array of the same
        // length, all denied, is delivered by hand.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        idle();
        assertEquals(activity.getString(R.string.no_contacts_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    // ---- job 3: the list

    @Test
    public void listIsPinnedFirstThenNewestWithDraftsUnreadDotsAndTheScrollNote() {
        // Ann's message is the newest and unread (last argument false). Ben has a read message
        // plus an older row sent with 3 instead of 1, which the resumed list shows as Ben's draft.
        Device.sms(ANN, "Newest", now - 1_000, 1, false);
        Device.sms(BEN, "Older", now - 60_000, 1, true);
        Device.sms(BEN, "Draft text", now - 120_000, 3, true);
        long cat = Device.threadOf(Device.sms(CAT, "Oldest", now - 3_600_000, 1, true));
        // The pinned set stores thread ids as strings; pinning Cat's thread puts it above the
        // newer Ann and Ben, giving the order Cat, Ann, Ben.
        prefs().edit().putStringSet("pinned_conversations", Collections.singleton(String.valueOf(cat))).apply();
        start("Cat", "Ann", "Ben");
        assertEquals(View.GONE, activity.findViewById(R.id.no_conversations_placeholder).getVisibility());

        controller.pause().resume(); // coming back to home reads the drafts
        View ben = row("Ben");
        View ann = row("Ann");
        assertEquals("Draft text", text(ben, R.id.conversation_body_short));
        assertEquals(View.VISIBLE, ben.findViewById(R.id.draft_indicator).getVisibility());
        assertEquals("Newest", text(ann, R.id.conversation_body_short));
        assertEquals(View.GONE, ann.findViewById(R.id.draft_indicator).getVisibility());
        // The unread dot is VISIBLE for Ann's unread thread and INVISIBLE, not GONE, for Ben's
        // read one.
        assertEquals(View.VISIBLE, ann.findViewById(R.id.viewRead).getVisibility());
        assertEquals(View.INVISIBLE, ben.findViewById(R.id.viewRead).getVisibility());
        assertEquals(View.VISIBLE, row("Cat").findViewById(R.id.pin_indicator).getVisibility());
        assertEquals(View.GONE, ann.findViewById(R.id.pin_indicator).getVisibility());

        NestedScrollView scroll = activity.findViewById(R.id.myScrollViewAllNote);
        View note = activity.findViewById(R.id.tvNoteShow);
        // A height of 200 px leaves the scroll view less room than its content, so scrollTo can
        // actually move: the note shows at y = 40 and hides again at y = 0.
        layout(200);
        scroll.scrollTo(0, 40);
        assertEquals(View.VISIBLE, note.getVisibility());
        scroll.scrollTo(0, 0);
        assertEquals(View.GONE, note.getVisibility());
    }

    @Test
    public void rowsBoundAgainCountUnreadOnceAndARecycledTopRowLosesTheSeparator() {
        Device.sms(ANN, "Hi", now - 1_000, 1, false);
        Device.sms(BEN, "Yo", now - 60_000, 1, false);
        Device.sms(CAT, "Hey", now - 120_000, 1, true);
        start("Ann", "Ben", "Cat");
        // Ben's row is bound a second time, yet the unread count must stay 2 (Ann and Ben), so a
        // rebind must not count a row again.
        list.getAdapter().notifyItemChanged(1);
        layout(1920);
        assertEquals("Ann and Ben are unread", 2, AppState.pendingCount);

        RecyclerView.ViewHolder top = list.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, top.itemView.findViewById(R.id.viewFirst).getVisibility());
        ((app.adapter.ConversationAdapter) list.getAdapter()).bindViewHolder(top, 2); // its view reused for a later row
        assertEquals(View.GONE, top.itemView.findViewById(R.id.viewFirst).getVisibility());
    }

    @Test
    public void emptyListShowsThePlaceholderAndTheChangedEventReloads() {
        // No SMS is seeded, so the list loads empty.
        prefs().edit().putBoolean("okOpen", true).apply();
        launch();
        View placeholder = activity.findViewById(R.id.no_conversations_placeholder);
        // Loading is asynchronous, so the test waits for both the adapter and the placeholder.
        assertTrue(Device.await(() -> list.getAdapter() != null && placeholder.getVisibility() == View.VISIBLE));
        assertEquals(0, list.getAdapter().getItemCount());

        Device.sms(ANN, "Hello", now, 1, false);
        // The SMS is added after launch, and the event on the default EventBus makes the activity
        // reload from the provider without a relaunch.
        EventBus.getDefault().post(new MessagesChangedEvent());
        awaitTitles("Ann");
        assertEquals(View.GONE, placeholder.getVisibility());
    }

    // ---- job 4: a row tap

    @Test
    public void tappingARowOpensTheThread() {
        long ann = Device.threadOf(Device.sms(ANN, "Hi", now, 1, true));
        start("Ann");
        row("Ann").findViewById(R.id.conversation_frame).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThreadActivity.class.getName(), open.getComponent().getClassName());
        // The extras carry the seeded thread's id and the contact name; the default of -1 makes a
        // missing id fail.
        assertEquals(ann, open.getLongExtra("thread_id", -1));
        assertEquals("Ann", open.getStringExtra("thread_title"));
        assertEquals(R.anim.slide_in_right, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    // ---- job 5: the options dialog

    @Test
    public void optionsDialAddContactCopyAndSelectAll() {
        Device.sms(ANN, "Hi", now, 1, true);
        Device.sms(BEN, "Yo", now - 60_000, 1, true);
        start("Ann", "Ben");
        // A long press opens the options dialog, titled with the row's contact name.
        Dialog options = longPress("Ann");
        assertEquals("Ann", text(options.getWindow().getDecorView(), R.id.tvNameX));
        click(options.findViewById(R.id.rlDial));
        assertFalse(options.isShowing());
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's tel: URI is built from the row's number, not its title.
        assertEquals("tel:" + ANN, dial.getDataString());

        // Each option closes the dialog, so a fresh long press is needed before every option.
        click(longPress("Ann").findViewById(R.id.rlGroup));
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, contact.getAction());
        assertEquals(ANN, contact.getStringExtra("phone"));

        click(longPress("Ann").findViewById(R.id.rlCopy));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ANN, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // "select all" takes the list the adapter was made with: the stored one, so the app is opened again
        assertTrue(Device.await(() -> AppUtils.getConversationsDao(app).getAll().size() == 2));
        controller.pause().stop().destroy();
        launch();
        awaitTitles("Ann", "Ben");
        click(longPress("Ben").findViewById(R.id.rlAll));
        // Select all puts every conversation into AppState.conversations and switches edit mode
        // on.
        assertEquals(2, AppState.conversations.size());
        assertEditMode(true);
        assertEquals(View.VISIBLE, row("Ann").findViewById(R.id.ivCheck).getVisibility());
    }

    @Test
    public void optionsBlockAndDeleteAfterConfirmation() {
        long ann = Device.threadOf(Device.sms(ANN, "Hi", now, 1, true));
        Device.sms(BEN, "Yo", now - 60_000, 1, true);
        start("Ann", "Ben");
        click(longPress("Ben").findViewById(R.id.rlBlock));
        // The confirmation text is the block_confirmation string formatted with Ben's number;
        // confirm() checks it and presses the positive button.
        confirm(activity.getString(R.string.block_confirmation, BEN));
        awaitTitles("Ann");
        // Blocking writes the number to the platform's blocked-number provider and drops Ben's row
        // from the list.
        assertEquals(1, count("content://com.android.blockednumber/blocked", "original_number = ?", BEN));

        click(longPress("Ann").findViewById(R.id.rlDelete));
        confirm(activity.getString(R.string.delete_whole_conversation_confirmation));
        // With no titles, awaitTitles waits for an empty list; the thread's SMS rows are also gone
        // from the store.
        awaitTitles();
        assertEquals(0, count("content://sms", "thread_id = ?", String.valueOf(ann)));
    }

    @Test
    public void optionsPinUnpinAndMarkReadUnread() {
        long ann = Device.threadOf(Device.sms(ANN, "New", now - 1_000, 1, false));
        long ben = Device.threadOf(Device.sms(BEN, "Old", now - 60_000, 1, true));
        start("Ann", "Ben");
        Dialog options = longPress("Ben");
        // The pin label follows the pin state: pin_to_the_top for an unpinned thread and un_pin
        // for a pinned one.
        assertEquals(activity.getString(R.string.pin_to_the_top), text(options.getWindow().getDecorView(), R.id.tvPin));
        click(options.findViewById(R.id.rlPin));
        awaitTitles("Ben", "Ann");
        assertEquals(Collections.singleton(String.valueOf(ben)), prefs().getStringSet("pinned_conversations", null));
        options = longPress("Ben");
        assertEquals(activity.getString(R.string.un_pin), text(options.getWindow().getDecorView(), R.id.tvPin));
        click(options.findViewById(R.id.rlPin));
        awaitTitles("Ann", "Ben");
        // Unpinning leaves an empty set in the preferences rather than removing the key.
        assertTrue(prefs().getStringSet("pinned_conversations", null).isEmpty());

        String thread = String.valueOf(ann);
        options = longPress("Ann");
        // Ann's thread is unread, so the option offers mark-as-read; it sets both read and seen to
        // 1 and hides the dot, and a second use sets both back to 0.
        assertEquals(activity.getString(R.string.mark_as2_read), text(options.getWindow().getDecorView(), R.id.tvRead));
        click(options.findViewById(R.id.rlRead));
        // The store update and the row refresh happen asynchronously, so both are awaited
        // together.
        assertTrue(Device.await(() -> count("content://sms", "thread_id = ? AND read = 1 AND seen = 1", thread) == 1
                && row("Ann").findViewById(R.id.viewRead).getVisibility() == View.INVISIBLE));
        options = longPress("Ann");
        assertEquals(activity.getString(R.string.mark_as2_unread), text(options.getWindow().getDecorView(), R.id.tvRead));
        click(options.findViewById(R.id.rlRead));
        assertTrue(Device.await(() -> count("content://sms", "thread_id = ? AND read = 0 AND seen = 0", thread) == 1
                && row("Ann").findViewById(R.id.viewRead).getVisibility() == View.VISIBLE));
    }

    // ---- job 6: edit mode

    @Test
    public void editModeSelectsRowsDoneLeavesAndDeleteRemovesTheSelected() {
        long ann = Device.threadOf(Device.sms(ANN, "Hi", now, 1, true));
        Device.sms(BEN, "Yo", now - 60_000, 1, true);
        start("Ann", "Ben");
        Device.tap(activity.findViewById(R.id.tvEditHome));
        // In edit mode every row shows its check mark, and a row tap toggles selection instead of
        // opening the thread.
        assertEditMode(true);
        assertEquals(View.VISIBLE, row("Ben").findViewById(R.id.ivCheck).getVisibility());
        click(row("Ann").findViewById(R.id.conversation_frame));
        assertEquals(1, AppState.conversations.size());
        click(row("Ann").findViewById(R.id.conversation_frame));
        // Ben stays selected at this point, so the assertion below shows that Done clears a
        // non-empty selection.
        assertTrue("a second tap deselects", AppState.conversations.isEmpty());
        click(row("Ben").findViewById(R.id.conversation_frame));
        pass(400);
        layout(1920);
        Device.tap(activity.findViewById(R.id.tvEditHome));
        assertEditMode(false);
        assertTrue("Done clears the selection", AppState.conversations.isEmpty());

        pass(400);
        Device.tap(activity.findViewById(R.id.tvEditHome));
        click(row("Ann").findViewById(R.id.conversation_frame));
        layout(1920);
        // Delete in edit mode uses the same confirmation text as the options dialog, removes the
        // selected thread's SMS rows and then leaves edit mode.
        Device.tap(activity.findViewById(R.id.tvDelete));
        confirm(activity.getString(R.string.delete_whole_conversation_confirmation));
        awaitTitles("Ben");
        assertEquals(0, count("content://sms", "thread_id = ?", String.valueOf(ann)));
        assertEditMode(false);
    }

    @Test
    public void archiveHidesTheSelectedUnpinnedAndKeepsTheirMessages() {
        Device.sms(ANN, "Hi", now, 1, true);
        long ben = Device.threadOf(Device.sms(BEN, "Yo", now - 60_000, 1, true));
        long cat = Device.threadOf(Device.sms(CAT, "Hey", now - 120_000, 1, true));
        // Cat is pinned; Ben and Cat are both selected, and tvRead in the edit bar is the archive
        // action here.
        prefs().edit().putStringSet("pinned_conversations", Collections.singleton(String.valueOf(cat))).apply();
        start("Cat", "Ann", "Ben");
        Device.tap(activity.findViewById(R.id.tvEditHome));
        click(row("Ben").findViewById(R.id.conversation_frame));
        click(row("Cat").findViewById(R.id.conversation_frame));
        layout(1920);
        Device.tap(activity.findViewById(R.id.tvRead));
        // Only the unpinned Ben is hidden; pinned Cat stays, and Ben's SMS row remains in the
        // store.
        awaitTitles("Cat", "Ann");
        assertEditMode(false);
        assertEquals(1, count("content://sms", "thread_id = ?", String.valueOf(ben)));
    }

    // ---- job 7: back

    @Test
    public void backLeavesEditModeThenOpensTheExitScreen() {
        Device.sms(ANN, "Hi", now, 1, true);
        start("Ann");
        Device.tap(activity.findViewById(R.id.tvEditHome));
        // The first back only leaves edit mode and stays on home; the second navigates to the exit
        // screen.
        activity.onBackPressed();
        idle();
        assertEditMode(false);
        assertEquals(R.id.homeFragment, destination());
        activity.onBackPressed();
        idle();
        assertEquals(R.id.exitFragment, destination());
    }

    @Test
    public void backWithTheAdFlagsShowsTheDataDialogAndTheAdBeforeTheExitScreen() {
        ShowableAd.failLoadForTest = true;
        // The ad flags and a run count of 1 in the preferences put back presses through the
        // interstitial path.
        prefs().edit().putBoolean("adsEnabled", true).putBoolean("backAdEnabled", true).putInt("app_run_count", 1).apply();
        Device.sms(ANN, "Hi", now, 1, true);
        start("Ann");
        // The interstitial must report itself loaded before back is pressed, or the ad path would
        // not be taken.
        assertTrue(Device.await(() -> activity.interstitialAd != null && activity.interstitialAd.isAdLoaded()));
        activity.onBackPressed();
        idle();
        // Back first shows the data loader's dialog and stays on home; after 400 ms the ad has
        // been shown and the dialog is gone, and after 200 ms more the exit screen is current.
        assertTrue(activity.dataLoader.getDialog().isShowing());
        assertEquals(R.id.homeFragment, destination());
        pass(400);
        assertFalse("the ad was shown", activity.interstitialAd.isAdLoaded());
        assertFalse(activity.dataLoader.getDialog().isShowing());
        pass(200);
        assertEquals(R.id.exitFragment, destination());
    }

    // ---- job 8: the buttons

    @Test
    public void searchNewAndMenuButtonsOpenTheirScreens() {
        Device.sms(ANN, "Hi", now, 1, true);
        start("Ann");
        click(activity.findViewById(R.id.search_ree));
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Device.tap(activity.findViewById(R.id.ivNew));
        assertEquals(NewConversationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The settings icon is visible only in edit mode, as assertEditMode checks, so edit mode
        // is switched on first.
        Device.tap(activity.findViewById(R.id.tvEditHome));
        layout(1920);
        Device.tap(activity.findViewById(R.id.ivSt));
        assertEquals(R.id.settingFragment, destination());
    }

    // ---- helpers

    private SharedPreferences prefs() {
        // This is the preferences file the app reads, so values written here, such as okOpen, take
        // effect at the next launch.
        return app.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
    }

    private void launch() {
        // setup() drives create, start and resume; idle() then runs the work they posted before
        // the list view is looked up.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        list = activity.findViewById(R.id.conversations_list);
    }

    private void start(String... titles) {
        // Setting okOpen skips the consent dialog, so the list loads straight away and is waited
        // for in the exact given order.
        prefs().edit().putBoolean("okOpen", true).apply();
        launch();
        awaitTitles(titles);
    }

    private void awaitTitles(String... titles) {
        List<String> expected = Arrays.asList(titles);
        // Device.await retries the check; the failure message lists the rows that were showing at
        // the time.
        assertTrue("listed " + titles(), Device.await(() -> list.getAdapter() != null && titles().equals(expected)));
    }

    private List<String> titles() {
        // A fresh 1920 px layout makes the RecyclerView create its child rows; only rows that fit
        // are read.
        layout(1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i), R.id.conversation_address));
        }
        return titles;
    }

    private View row(String title) {
        layout(1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(text(list.getChildAt(i), R.id.conversation_address))) {
                return list.getChildAt(i);
            }
        }
        // A missing row fails with the list of titles that are showing.
        throw new AssertionError(title + " is not in " + titles());
    }

    private Dialog longPress(String title) {
        // The long press is followed by idle() so the posted dialog is showing before it is
        // fetched.
        row(title).findViewById(R.id.conversation_frame).performLongClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The confirmation dialog shows the message; its positive button is pressed. */
    private static void confirm(String message) {
        // The cast fails with ClassCastException if the latest dialog is not an androidx
        // AlertDialog.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, text(dialog.getWindow().getDecorView(), android.R.id.message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void assertEditMode(boolean on) {
        layout(1920);
        // Edit mode is checked through three views together: the edit bar, the edit button's label
        // (done2 or edit2) and the settings icon.
        assertEquals(on ? View.VISIBLE : View.GONE, activity.findViewById(R.id.rlEdit).getVisibility());
        assertEquals(activity.getString(on ? R.string.done2 : R.string.edit2), text(activity.getWindow().getDecorView(), R.id.tvEditHome));
        assertEquals(on ? View.VISIBLE : View.GONE, activity.findViewById(R.id.ivSt).getVisibility());
    }

    private int destination() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private int count(String uri, String selection, String arg) {
        // Queries the provider with one selection argument; try-with-resources closes the cursor
        // after counting.
        try (Cursor cursor = app.getContentResolver().query(Uri.parse(uri), null, selection, new String[]{arg}, null)) {
            return cursor.getCount();
        }
    }

    /** A click on a view with a click listener; the clock moves past the app's click debouncing. */
    private static void click(View view) {
        view.performClick();
        pass(600);
    }

    private void layout(int height) {
        View root = activity.getWindow().getDecorView();
        // Both dimensions are EXACTLY, so the decor view takes a fixed 1080 px width and the given
        // height whatever its content.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, height);
    }

    private static void pass(int millis) {
        // Moves the paused main looper's clock forward, running every task that falls due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
