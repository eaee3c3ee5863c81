package com.velmelix.smsmessenger.iosmessages.messageiphone;

import android.Manifest;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.ContentValues;
import android.content.ContentUris;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.shadows.ShadowTelephony;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import device.BlockedNumberProvider;
import device.ContactsProvider;
import device.TelephonyProvider;
import helpers.BackgroundExecutor;

import static org.robolectric.Shadows.shadowOf;

/** The host's part for tests and the start: the device stand-in providers, permissions, the default-SMS role. */
public final class Device {
    private Device() {
    }

    public static Application install() {
        Application app = RuntimeEnvironment.getApplication();
        freshEventBus();
        register(new TelephonyProvider(), "sms;mms;mms-sms");
        register(new ContactsProvider(), "com.android.contacts");
        register(new BlockedNumberProvider(), "com.android.blockednumber");
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_CONTACTS,
                Manifest.permission.POST_NOTIFICATIONS);
        RoleManager roles = app.getSystemService(RoleManager.class);
        shadowOf(roles).addAvailableRole(RoleManager.ROLE_SMS);
        shadowOf(roles).addHeldRole(RoleManager.ROLE_SMS);
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        // a device has been up for a while: the app's click debouncing compares against time since boot
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(1));
        return app;
    }

    private static void register(android.content.ContentProvider provider, String authorities) {
        ProviderInfo info = new ProviderInfo();
        info.authority = authorities;
        ContentProviderController.of(provider).create(info);
    }

    /** An SMS in the device store (type 1 received, 2 sent); its thread is made from the address. */
    public static long sms(String address, String body, long dateMillis, int type, boolean read) {
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("body", body);
        values.put("date", dateMillis);
        values.put("type", type);
        values.put("read", read ? 1 : 0);
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://sms"), values);
        return ContentUris.parseId(uri);
    }

    public static long threadOf(long smsId) {
        try (android.database.Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.parse("content://sms/" + smsId), new String[]{"thread_id"}, null, null, null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    public static long contact(String name, String... numbers) {
        ContentValues values = new ContentValues();
        values.put("display_name", name);
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(Uri.parse("content://com.android.contacts/contacts"), values);
        long id = ContentUris.parseId(uri);
        for (String number : numbers) {
            ContentValues phone = new ContentValues();
            phone.put("contact_id", id);
            phone.put("data1", number);
            RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(Uri.parse("content://com.android.contacts/data/phones"), phone);
        }
        return id;
    }

    public static void block(String number) {
        ContentValues values = new ContentValues();
        values.put("original_number", number);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(Uri.parse("content://com.android.blockednumber/blocked"), values);
    }

    /** A finger's tap on the view: down and up at its centre (the app's press-scale listeners take touches). */
    public static void tap(android.view.View view) {
        long now = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper and lets background work finish until the condition holds (10 s at most). */
    public static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /**
     * Each test is a new process on a device: the event bus starts without the subscribers of earlier tests'
     * screens, and without a delivery that the host's looper reset dropped (the bus would wait for it for good).
     */
    private static void freshEventBus() {
        try {
            java.lang.reflect.Field instance = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the background work end and what it posts run: before the host resets for the next test, and before a
     * test leaves a screen whose reload is on its way. Every task handed to BackgroundExecutor.execute is counted
     * there; a task just handed to a new worker is neither active nor queued yet, so the count of completed tasks
     * must reach it.
     */
    public static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) BackgroundExecutor.getExecutor();
        await(() -> pool.getCompletedTaskCount() >= BackgroundExecutor.counter
                && pool.getTaskCount() == pool.getCompletedTaskCount() && shadowOf(Looper.getMainLooper()).isIdle());
    }
}
