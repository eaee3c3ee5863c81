/*
 * A single Robolectric test of the first start. It seeds one contact and three SMS under three
 * numbers, with no okOpen stored, so the consent dialog appears. After OK is tapped, it waits for
 * three conversation rows and a hidden splash view, then draws the decor view into a bitmap with
 * native graphics and saves it as a PNG.
 */
package com.velmelix.smsmessenger.iosmessages.messageiphone;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the host registers the device stand-ins, seeds threads, messages and contacts, launches MainActivity,
 * accepts the consent dialog by tapping OK, and writes what the window shows to target/screens/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    @After
    public void settle() {
        // Runs Device.settle after the test, as the other test classes here do.
        Device.settle();
    }

    @Test
    public void startsAndListsTheSeededThreads() throws Exception {
        Device.install();
        long now = System.currentTimeMillis();
        Device.contact("Alice Baker", "5551234");
        Device.sms("5551234", "See you at noon", now - 60_000, 1, false);
        Device.sms("5559876", "Package delivered", now - 3_600_000, 1, true);
        Device.sms("5550000", "Thanks!", now - 7_200_000, 2, true);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Runs the posts from setup so that the consent dialog exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull("the consent dialog shows on the first run", consent);
        Device.tap(consent.findViewById(R.id.tvDone));
        // Lets 800 ms of main-looper time pass after OK so that the work it starts can land.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800));

        RecyclerView list = activity.findViewById(R.id.conversations_list);
        assertTrue("the seeded threads are listed",
                Device.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        assertEquals(View.GONE, activity.findViewById(R.id.viewSplash).getVisibility());

        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 1080 by 1920 so the drawing has that
        // fixed size, whatever layout Robolectric gave the window.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Drawing real pixels into the bitmap depends on the class's NATIVE graphics mode.
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs ignores its result. If the folder cannot be created, the FileOutputStream below
        // throws and fails the test.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "home.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: home screen with " + list.getAdapter().getItemCount()
                + " threads written to target/screens/home.png");
    }
}
