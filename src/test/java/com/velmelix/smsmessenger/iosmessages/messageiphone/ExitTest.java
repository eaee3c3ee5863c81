/*
 * Tests the exit screen reached by pressing back on home: each test opens it through exitScreen,
 * then taps stars, the rate button and navigation controls through SettingsTest helpers. Star
 * state is read both from the ExitFragment's hasRating and isFiveStars fields and from how many
 * star views lit reports on. Rating outcomes are read from toasts, the rate-prompted preference,
 * the activity's finishing state and the started intent.
 */
package com.velmelix.smsmessenger.iosmessages.messageiphone;

import android.view.View;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.ExitFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.sms.AppUtils;

import static com.velmelix.smsmessenger.iosmessages.messageiphone.SettingsTest.click;
import static com.velmelix.smsmessenger.iosmessages.messageiphone.SettingsTest.current;
import static com.velmelix.smsmessenger.iosmessages.messageiphone.SettingsTest.destination;
import static com.velmelix.smsmessenger.iosmessages.messageiphone.SettingsTest.idle;
import static com.velmelix.smsmessenger.iosmessages.messageiphone.SettingsTest.lit;
import static com.velmelix.smsmessenger.iosmessages.messageiphone.SettingsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The exit screen that back on home opens: stars, rating, and its controls. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    /**
     * Ordered one to five, so index i is the star for i + 1.
     */
    private static final int[] STARS = {R.id.one_star, R.id.two_star, R.id.three_star, R.id.four_star, R.id.five_star};

    @After
    public void settle() {
        Device.settle();
    }

    private static MainActivity exitScreen() {
        MainActivity activity = SettingsTest.home();
        back(activity);
        assertEquals(R.id.exitFragment, destination(activity));
        return activity;
    }

    /**
     * The 600 ms idle lets the navigation that back triggers complete before the destination is
     * read.
     */
    private static void back(MainActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(600);
    }

    private static int litStars(View root) {
        int count = 0;
        for (int id : STARS) {
            count += lit(root, id) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void oneStarRatesBelowFiveAndTheActivityFinishes() {
        MainActivity activity = exitScreen();
        ExitFragment exit = (ExitFragment) current(activity);
        // Rating before choosing a star only shows the no_star toast and leaves the prompted flag
        // false.
        click(activity, R.id.exit_rate);
        assertEquals(activity.getString(R.string.no_star), ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtils.getPrefs(activity).isRateAppPrompted());

        click(activity, R.id.one_star);
        assertTrue(exit.hasRating);
        assertFalse(exit.isFiveStars);
        assertTrue(lit(exit.requireView(), R.id.one_star));
        assertEquals(1, litStars(exit.requireView()));

        // With one star, rating marks the prompt as done and shows the below-five toast, but the
        // activity finishes only after 300 ms more.
        exit.requireView().findViewById(R.id.exit_rate).performClick();
        assertTrue(AppUtils.getPrefs(activity).isRateAppPrompted());
        assertEquals(activity.getString(R.string.rate_4start), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        idle(300);
        assertTrue("TaskRunnable2 finishes 300 ms later", activity.isFinishing());
        idle(2000);
        // Two more seconds pass so a delayed store launch would have shown up had one been posted.
        assertNull("below five opens no store", started());
    }

    @Test
    public void eachStarLightsUpToItselfAndFiveOpensTheStore() {
        MainActivity activity = exitScreen();
        ExitFragment exit = (ExitFragment) current(activity);
        // Clicking from five down to one shows that each star lights itself and those below it,
        // and that only the fifth sets isFiveStars.
        for (int i = 4; i >= 0; i--) {
            click(activity, STARS[i]);
            assertEquals(i + 1, litStars(exit.requireView()));
            assertTrue(lit(exit.requireView(), STARS[i]));
            assertEquals(i == 4, exit.isFiveStars);
        }
        // The loop ended on one star, so five is chosen again before rating.
        click(activity, R.id.five_star);
        click(activity, R.id.exit_rate);
        // Five stars open the store page for this package and finish the activity at once, without
        // the delay of a lower rating.
        assertEquals("market://details?id=" + activity.getPackageName(), started().getDataString());
        assertEquals(activity.getString(R.string.rate_5start), ShadowToast.getTextOfLatestToast());
        assertTrue(AppUtils.getPrefs(activity).isRateAppPrompted());
        assertTrue("FinishActivityRunnable has finished the activity", activity.isFinishing());
        idle(2000);
    }

    @Test
    public void controlsNavigateAndBackReturnsHome() {
        MainActivity activity = exitScreen();
        // Each back from the remove-ads and settings screens returns to the exit screen, so the
        // next control can be tapped; both back controls lead to home.
        click(activity, R.id.exit_remove_ads);
        assertEquals(R.id.IAPFragment, destination(activity));
        back(activity);
        click(activity, R.id.exit_settings);
        assertEquals(R.id.settingFragment, destination(activity));
        back(activity);
        click(activity, R.id.exit_back_icon);
        assertEquals(R.id.homeFragment, destination(activity));
        back(activity);
        click(activity, R.id.exit_back_text);
        assertEquals(R.id.homeFragment, destination(activity));
    }
}
