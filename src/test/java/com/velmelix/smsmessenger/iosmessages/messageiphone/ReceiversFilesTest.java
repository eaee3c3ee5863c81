/*
 * Checks attachment handling that goes through real files. An MMS image part stored on disk must
 * become the large icon of its thread's notification. Attachment compression must return the
 * original uri, write a smaller copy, or give null for a non-image. Each test gets a freshly
 * installed app from Device.install and ends with Device.settle. The image helper writes seeded
 * random noise as JPEG so files are large and the same on every run, and compress wraps
 * CompressUriTask so a test can read the delivered uri right after invoke.
 */
package com.velmelix.smsmessenger.iosmessages.messageiphone;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.Telephony;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import app.core.CompressUriTask;
import app.core.ImageCompressor;
import app.file.FileUris;
import app.sms.AppUtils;
import helpers.BackgroundExecutor;
import kotlin.Unit;
import sms.LoadAttachmentBitmapAction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Attachments read from files: an MMS picture in its notification, and the compression of attachments. Real
 * pixels and real JPEG sizes need the native graphics; file descriptors need java.io opened to Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReceiversFilesTest {
    private Application app;

    @After
    public void settle() {
        Device.settle();
    }

    @Before
    public void setUp() {
        app = Device.install();
    }

    /**
     * Notifications are looked up by Long.hashCode of the thread id, so thread 3 is looked up
     * under id 3; null means nothing is posted under that id.
     */
    private Notification notificationOf(long threadId) {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(Long.hashCode(threadId));
    }

    @Test
    public void mmsImageBecomesTheNotificationPicture() throws Exception {
        // A solid 200x120 PNG in a single colour, so the downscaled icon's pixel can be compared
        // with the exact colour.
        int green = Color.rgb(46, 125, 50);
        Bitmap picture = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        picture.eraseColor(green);
        File file = new File(app.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The MMS row, its sender address row and its image part are inserted by hand, so that
        // AppUtils.getMessages reads back one message whose attachment points at the PNG through
        // _data.
        long thread = Telephony.Threads.getOrCreateThreadId(app, "5554000");
        ContentValues pdu = new ContentValues();
        pdu.put("thread_id", thread);
        long mms = ContentUris.parseId(app.getContentResolver().insert(Uri.parse("content://mms/inbox"), pdu));
        ContentValues from = new ContentValues();
        from.put("address", "5554000");
        from.put("type", 137);
        app.getContentResolver().insert(Uri.parse("content://mms/" + mms + "/addr"), from);
        ContentValues part = new ContentValues();
        part.put("ct", "image/png");
        part.put("_data", file.getAbsolutePath());
        app.getContentResolver().insert(Uri.parse("content://mms/" + mms + "/part"), part);
        Message message = AppUtils.getMessages(app, thread).get(0);

        // The action runs through BackgroundExecutor, so the test waits for the notification
        // instead of checking at once; 48 is the icon width asserted below and "Bob" the title.
        BackgroundExecutor.execute(new LoadAttachmentBitmapAction(app, message, 48, "Bob"));
        assertTrue(Device.await(() -> notificationOf(thread) != null));

        Notification n = notificationOf(thread);
        assertEquals("Bob", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Bitmap icon = ((BitmapDrawable) n.getLargeIcon().loadDrawable(app)).getBitmap();
        assertEquals(48, icon.getWidth());
        // (24, 24) lies in the middle column of the 48-wide icon, so it is picture content rather
        // than an edge.
        assertEquals("the attachment is the picture", green, icon.getPixel(24, 24));
    }

    /**
     * Fills a size-by-size bitmap with random colours from a fixed seed, so JPEG can hardly shrink
     * it and every run writes the same bytes; OR-ing 0xFF000000 keeps every pixel fully opaque.
     * The file goes into cache/compressed at quality 100.
     */
    private File image(String name, int size) throws Exception {
        Bitmap noise = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                noise.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
            }
        }
        File dir = new File(app.getCacheDir(), "compressed");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            noise.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /**
     * Starts from Uri.EMPTY so a callback that never ran can be told apart from one that delivered
     * null. The result is read right after invoke, so only a delivery made before invoke returns
     * is seen.
     */
    private Uri compress(Uri uri, long maxSize) {
        AtomicReference<Uri> result = new AtomicReference<>(Uri.EMPTY);
        new CompressUriTask(new ImageCompressor(app), uri, maxSize, delivered -> {
            result.set(delivered);
            return Unit.INSTANCE;
        }).invoke();
        return result.get();
    }

    @Test
    public void compressKeepsSmallImagesShrinksLargeOnesAndRefusesOthers() throws Exception {
        Uri small = FileUris.getUri(app, image("small.jpg", 16));
        // A 16-pixel image is far under 100000 bytes, so the same uri must come back.
        assertEquals("small enough: the uri itself", small, compress(small, 100_000));

        Uri large = FileUris.getUri(app, image("large.jpg", 400));
        long before = AppUtils.getFileSize(app, large);
        // A limit of a third of the original size forces a real shrink; the copy must be a
        // different uri and fit within the limit.
        Uri copy = compress(large, before / 3);
        assertNotNull(copy);
        assertNotEquals(large, copy);
        assertTrue("a smaller copy", AppUtils.getFileSize(app, copy) <= before / 3);

        // 4096 zero bytes named .txt in the same directory cannot be decoded as an image, so
        // compress must deliver null.
        File text = new File(new File(app.getCacheDir(), "compressed"), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write(new byte[4096]);
        }
        assertNull("not an image", compress(FileUris.getUri(app, text), 100));
    }

    @Test
    public void imageCompressorLowersQualityStepByStep() throws Exception {
        File file = image("steps.jpg", 300);
        // Each compressFile call counts one attempt and returns a new file, which the loop feeds
        // back into the next pass.
        ImageCompressor.ImageCompressionPass pass = new ImageCompressor(app).new ImageCompressionPass(0, 0, 0, 0, 14);
        long previous = file.length();
        // Three passes in a row: attempts must equal the pass number, and each output must be
        // strictly smaller than the one before.
        for (int step = 1; step <= 3; step++) {
            file = pass.compressFile(file);
            assertEquals(step, pass.attempts);
            assertTrue("quality falls each pass", file.length() < previous);
            previous = file.length();
        }
    }
}
