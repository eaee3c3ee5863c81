/*
 * Robolectric tests that drive the settings screen through MainActivity's navigation host. home()
 * stores okOpen and seeds one SMS, then start() builds the activity and waits for that one
 * conversation row. settings() walks from home to the settings fragment, and click() taps a view
 * inside whatever fragment the host currently shows. Because current(), click() and destination()
 * all read the host's primary navigation fragment, every test must call home() and then settings()
 * before using them. ThanksTest imports these static helpers.
 */
package com.velmelix.smsmessenger.iosmessages.messageiphone;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.SettingFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.core.AppState;
import app.events.MessagesChangedEvent;
import app.sms.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen, opened from home's menu: theme rows, the other rows, and the rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Runs after every test, so whatever a test leaves posted goes through the same Device.settle
     * call that click uses after each tap.
     */
    @After
    public void settle() {
        Device.settle();
    }


    /** Home after the consent was given once (the start itself is StartAppTest's). */
    static MainActivity home() {
        Device.install();
        // commit writes synchronously before the activity is built, so the app sees okOpen already
        // true. StartAppTest, which does not store okOpen, shows the consent dialog appearing
        // instead.
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).preferences.edit().putBoolean("okOpen", true).commit();
        // This single seeded message is why start() waits for exactly one row.
        // theNextStartFollowsTheStoredMode calls start() again and relies on that same row.
        Device.sms("5551234", "Hello", System.currentTimeMillis(), 1, true);
        return start();
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.conversations_list);
        // Device.await's result is asserted, so the test fails here if the list never shows
        // exactly one item.
        assertTrue(Device.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        // Advances the paused main looper by 800 ms so that delayed posts from the home screen run
        // before the test continues.
        idle(800);
        return activity;
    }

    static void idle(long ms) {
        // idleFor moves the main looper's fake clock forward by ms and runs every task that falls
        // due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Fragment current(MainActivity activity) {
        // The primary navigation fragment of the host's child manager is the destination on
        // screen, so callers always act on the newest screen.
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static int destination(MainActivity activity) {
        // Returns the id of the destination the NavController is on, which tests compare with the
        // R.id values of the navigation graph.
        return NavHostFragment.findNavController(current(activity)).getCurrentDestination().getId();
    }

    /** Taps Edit on home, then the menu icon it shows: the settings screen. */
    static SettingFragment settings(MainActivity activity) {
        Device.tap(activity.findViewById(R.id.tvEditHome));
        // The idle and settle between the two taps let the Edit tap finish its work before ivSt is
        // looked up and tapped.
        idle(400);
        Device.settle();
        Device.tap(activity.findViewById(R.id.ivSt));
        idle(600);
        // The cast throws ClassCastException if the two taps did not end on the settings screen.
        return (SettingFragment) current(activity);
    }

    /** Taps the view of the shown screen and lets what the tap started land (a screen left next may reload). */
    static void click(MainActivity activity, int id) {
        // requireView throws IllegalStateException if the current fragment has no view.
        current(activity).requireView().findViewById(id).performClick();
        idle(600);
        Device.settle();
    }

    static Intent started() {
        // Pops the oldest intent the application has started and returns null when none is queued.
        // Each call consumes one intent, so the checks that follow see only later starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void confirm() {
        // Checks the latest dialog, so it must be the confirmation the last tap opened, and it
        // must still be showing.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    static boolean lit(View root, int id) {
        // A star counts as lit when its ImageView drawable was created from star_checked.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.star_checked;
    }

    @Test
    public void themeControlsStoreTheModeAndShowTheResetToast() {
        MainActivity activity = home();
        settings(activity);
        assertEquals(R.id.settingFragment, destination(activity));
        // Each pair is a tapped view and the dark mode it must store. Text rows and radios both
        // map 0 to dark, 1 to light and 2 to auto.
        int[][] cases = {{R.id.tv_dark, 0}, {R.id.tv_light, 1}, {R.id.tv_auto, 2},
                {R.id.light_on, 1}, {R.id.dark_on, 0}, {R.id.auto_on, 2}};
        // The radios are indexed by mode, so i == c[1] marks the one radio that must be checked.
        // For example, tapping tv_light stores 1, and only index 1, light_on, may be checked.
        int[] radios = {R.id.dark_on, R.id.light_on, R.id.auto_on};
        for (int[] c : cases) {
            // The reset makes the toast check below see only this tap's toast, not one left over
            // from an earlier case.
            ShadowToast.reset();
            click(activity, c[0]);
            assertEquals(c[1], AppUtils.getPrefs(activity).getDarkMode());
            assertEquals(activity.getString(R.string.reset_upate), ShadowToast.getTextOfLatestToast());
            for (int i = 0; i < radios.length; i++) {
                RadioButton radio = current(activity).requireView().findViewById(radios[i]);
                assertEquals("only the chosen theme's radio is checked", i == c[1], radio.isChecked());
            }
        }
    }

    /** The next start reads the stored mode: 0 dark, 1 light, 2 the system's night mode. */
    @Test
    public void theNextStartFollowsTheStoredMode() {
        MainActivity activity = home();
        settings(activity);
        // Each case is a tapped row, qualifiers for the next start, and whether dark is expected.
        // An empty qualifier string skips setQualifiers. For tv_auto, +night expects dark and
        // +notnight expects light.
        Object[][] cases = {{R.id.tv_dark, "", true}, {R.id.tv_light, "+night", false},
                {R.id.tv_auto, "+night", true}, {R.id.tv_auto, "+notnight", false}};
        for (Object[] c : cases) {
            click(activity, (Integer) c[0]);
            if (!((String) c[1]).isEmpty()) {
                // Qualifiers are set before start(), so the new activity is created with that
                // night configuration.
                RuntimeEnvironment.setQualifiers((String) c[1]);
            }
            MainActivity next = start();
            assertEquals(c[2], AppState.isSyncing);
            View root = settings(next).requireView();
            int background = ((ColorDrawable) root.getBackground()).getColor();
            // Dark is checked as an exact black background, and tv_dark's text as exact white.
            assertEquals((Boolean) c[2], background == Color.BLACK);
            assertEquals((Boolean) c[2], ((TextView) root.findViewById(R.id.tv_dark)).getCurrentTextColor() == Color.WHITE);
            assertReadable(root);
            // The next case taps in the newest activity, because click reads the current
            // activity's navigation host.
            activity = next;
        }
    }

    /** Every shown text, and a radio checked or not, stands out from the colour behind it. */
    private static void assertReadable(View view) {
        // Hidden views and their whole subtrees are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // RadioButton is tested before TextView because it is a TextView subclass. A radio's
        // button tint is checked and its label text is not.
        if (view instanceof RadioButton) {
            ColorStateList tint = ((RadioButton) view).getButtonTintList();
            String name = view.getResources().getResourceEntryName(view.getId());
            // 0 is the fallback colour if the tint list has no entry for the state. The empty
            // state array gives the unchecked colour.
            assertContrast(view, tint.getColorForState(new int[]{android.R.attr.state_checked}, 0), name + " checked");
            assertContrast(view, tint.getColorForState(new int[0], 0), name + " unchecked");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            assertContrast(view, ((TextView) view).getCurrentTextColor(), ((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertReadable(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void assertContrast(View view, int color, String what) {
        View behind = (View) view.getParent();
        // Walks up to the nearest ancestor with a background. It requires that such an ancestor
        // exists within the View tree.
        while (behind.getBackground() == null) {
            behind = (View) behind.getParent();
        }
        // getCurrent resolves a state-list drawable to the drawable for the current state. Only
        // ColorDrawable and GradientDrawable are handled; any other type fails the cast.
        Drawable background = behind.getBackground().getCurrent();
        int back = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor()
                : ((GradientDrawable) background).getColor().getDefaultColor();
        // Color.luminance gives relative luminance from 0 to 1, and the ratio compares the lighter
        // colour with the darker. White on black gives 1.05 / 0.05 = 21. Two equal colours give 1,
        // which fails the 2.5 threshold.
        double light = Math.max(Color.luminance(color), Color.luminance(back));
        double dark = Math.min(Color.luminance(color), Color.luminance(back));
        assertTrue(what + " reads on its background", (light + 0.05) / (dark + 0.05) > 2.5);
    }

    @Test
    public void rowsOpenTheirScreens() {
        MainActivity activity = home();
        settings(activity);
        click(activity, R.id.rlBlock);
        assertEquals(R.id.blockFragment, destination(activity));
        // The back press goes through the dispatcher, and the idle lets the navigation pop before
        // the next tap.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(100);
        click(activity, R.id.iap_click);
        assertEquals("isPremium() is false as written: no IAP", R.id.settingFragment, destination(activity));
        click(activity, R.id.rl_feedback2);
        assertEquals(R.id.dataFragment, destination(activity));
        click(activity, R.id.data_back);
        assertEquals(R.id.settingFragment, destination(activity));
        click(activity, R.id.rlDownThank);
        assertEquals(R.id.thanksFragment, destination(activity));
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(100);
        Device.tap(activity.findViewById(R.id.ll_back));
        assertEquals(R.id.homeFragment, destination(activity));
    }

    public static final class Events {
        int refreshes;

        @Subscribe
        public void on(MessagesChangedEvent event) {
            refreshes++;
        }
    }

    @Test
    public void rowsStartTheirIntentsAndDialogs() {
        MainActivity activity = home();
        settings(activity);
        String pkg = activity.getPackageName();
        click(activity, R.id.rlNotifications);
        Intent intent = started();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.getAction());
        assertEquals(pkg, intent.getStringExtra("android.provider.extra.APP_PACKAGE"));

        click(activity, R.id.ads_all);
        // ads_all starts nothing until its confirmation dialog is accepted.
        assertNull("nothing opens before the confirmation", started());
        confirm();
        assertEquals("market://search?q=pub:SampleDeveloper", started().getDataString());

        Events events = new Events();
        // The default EventBus is shared, so the counter is registered only around the rlTu
        // confirmation.
        EventBus.getDefault().register(events);
        click(activity, R.id.rlTu);
        confirm();
        // Unregistering before the assertion keeps later posts from being counted and leaves no
        // subscriber for later tests.
        EventBus.getDefault().unregister(events);
        assertEquals(1, events.refreshes);

        click(activity, R.id.rl_feedback);
        intent = started();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, intent.getAction());
        assertTrue(intent.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("Pro Version"));
        // The mail target is carried by the selector intent, not by the send intent itself.
        assertEquals("mailto:", intent.getSelector().getDataString());

        click(activity, R.id.share);
        intent = started();
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        Intent shared = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Download app " + activity.getString(R.string.app_name)
                + ": https://play.google.com/store/apps/details?id=" + pkg, shared.getStringExtra(Intent.EXTRA_TEXT));

        click(activity, R.id.rate_app2);
        confirm();
        intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://docs.example/", intent.getDataString());

        click(activity, R.id.privacy_app);
        assertEquals("https://policy.example/view", started().getDataString());
    }

    @Test
    public void rateDialogNeedsAStarThenStoresTheRatingAndHidesTheRow() {
        MainActivity activity = home();
        settings(activity);
        click(activity, R.id.rate_app);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.findViewById(R.id.root);
        Device.tap(dialog.findViewById(R.id.btn_yes_dl));
        assertEquals(activity.getString(R.string.no_star), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        Device.tap(dialog.findViewById(R.id.three_star_dl));
        // Tapping the third star lights stars one to three and leaves four and five unlit.
        assertTrue(lit(root, R.id.one_star_dl) && lit(root, R.id.two_star_dl) && lit(root, R.id.three_star_dl));
        assertFalse(lit(root, R.id.four_star_dl) || lit(root, R.id.five_star_dl));
        idle(400);
        Device.tap(dialog.findViewById(R.id.btn_yes_dl));
        assertEquals(activity.getString(R.string.rate_4start), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertNull("below five opens no store", started());
        assertTrue(AppUtils.getPrefs(activity).isRateAppPrompted());

        // Going to the block screen and back recreates the settings view, and in that new view the
        // rate row is GONE.
        click(activity, R.id.rlBlock);
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(100);
        assertEquals(View.GONE, current(activity).requireView().findViewById(R.id.rate_app).getVisibility());
    }

    @Test
    public void fiveStarsOpenTheStoreAndNoOrTheBackdropDismisses() {
        MainActivity activity = home();
        settings(activity);
        // Five stars open the store listing for this package. The No button and a tap on the
        // dialog's root view each dismiss it without starting anything.
        click(activity, R.id.rate_app);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Device.tap(dialog.findViewById(R.id.five_star_dl));
        assertTrue(lit(dialog.findViewById(R.id.root), R.id.five_star_dl));
        Device.tap(dialog.findViewById(R.id.btn_yes_dl));
        assertEquals("market://details?id=" + activity.getPackageName(), started().getDataString());
        assertEquals(activity.getString(R.string.rate_5start), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        click(activity, R.id.rate_app);
        Dialog second = ShadowDialog.getLatestDialog();
        // Each tap on rate_app builds a new dialog, so the instance checked is never the one
        // already dismissed.
        assertNotEquals(dialog, second);
        Device.tap(second.findViewById(R.id.btn_no_dl));
        assertFalse(second.isShowing());
        click(activity, R.id.rate_app);
        Dialog third = ShadowDialog.getLatestDialog();
        third.findViewById(R.id.root).performClick();
        assertFalse(third.isShowing());
        assertNull(started());
    }
}
