/*
 * Tests the thanks screen using SettingsTest's navigation helpers. Each back control must return
 * from thanks to settings. Confirming rlThanks must open the listing's market URI. Then, once only
 * a browser can resolve the http listing and unresolvable starts are made to fail, the same row
 * must open the web listing.
 */
package com.velmelix.smsmessenger.iosmessages.messageiphone;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velmelix.smsmessenger.iosmessages.messageiphone.SettingsTest.click;
import static com.velmelix.smsmessenger.iosmessages.messageiphone.SettingsTest.confirm;
import static com.velmelix.smsmessenger.iosmessages.messageiphone.SettingsTest.destination;
import static com.velmelix.smsmessenger.iosmessages.messageiphone.SettingsTest.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The thanks screen, opened from the settings download row. */
@RunWith(RobolectricTestRunner.class)
public class ThanksTest {
    /**
     * The listing without a scheme: the market check below spells out the id, and the web fallback
     * puts http in front of this.
     */
    private static final String LISTING = "play.google.com/store/apps/details?id=com.velmelix.thankyou.flashios";

    @After
    public void settle() {
        Device.settle();
    }

    @Test
    public void backControlsPopAndTheRowOpensTheListingOrItsWebFallback() {
        MainActivity activity = SettingsTest.home();
        SettingsTest.settings(activity);
        // Runs once for each back control, reopening thanks from settings each time.
        for (int back : new int[]{R.id.img_back, R.id.tvBack}) {
            click(activity, R.id.rlDownThank);
            assertEquals(R.id.thanksFragment, destination(activity));
            Device.tap(activity.findViewById(back));
            assertEquals(R.id.settingFragment, destination(activity));
        }
        click(activity, R.id.rlDownThank);
        click(activity, R.id.rlThanks);
        confirm();
        assertEquals("market://details?id=com.velmelix.thankyou.flashios", started().getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + LISTING));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Registers a browser activity for the exact http listing intent, so that intent resolves.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
        // resolves a started intent. Nothing resolves market, so the app has to fall back to the
        // web intent.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(activity, R.id.rlThanks);
        confirm();
        // Only the data is compared, because the app builds its own intent for the fallback.
        assertEquals("nothing handles market: the web listing", web.getData(), started().getData());
    }
}
