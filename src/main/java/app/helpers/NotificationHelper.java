package app.helpers;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.BlockedNumberContract.BlockedNumbers;
import android.provider.Telephony;
import android.telephony.PhoneNumberUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.core.AppPreferences;
import app.model.BlockedContact;
import app.sms.AppUtils;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;

import cursor.SmsCursorHolder;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Context helpers: intents, clipboard, toasts, the blocked numbers, permissions, the notification manager and the
 * provider queries.
 */
public final class NotificationHelper {
    /** Permission id of READ_CONTACTS for {@link #hasPermission}. */
    public static final int PERMISSION_READ_CONTACTS = 5;

    private NotificationHelper() {
    }

    public static AppPreferences getConfig(Context context) {
        return AppUtils.getPrefs(context);
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Starts the intent; with no app to handle it, says so in a toast. */
    public static void openIntent(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(activity, R.string.no_app_found, 0, 2);
        } catch (Exception e) {
            showError(activity, e, 0, 2);
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name), text));
    }

    /** Shows the string in a toast, on the main thread. Bit 2 of mask: length defaulted (short). */
    public static void showToast(Context context, int id, int length, int mask) {
        int duration = (mask & 2) != 0 ? Toast.LENGTH_SHORT : length;
        postToast(context, context.getString(id), duration);
    }

    /** Shows the exception in a toast, on the main thread. Bit 2 of mask: length defaulted (long). */
    public static void showError(Context context, Exception exception, int length, int mask) {
        int duration = (mask & 2) != 0 ? Toast.LENGTH_LONG : length;
        postToast(context, context.getString(R.string.an_error_occurred, exception.toString()), duration);
    }

    private static void postToast(Context context, String text, int duration) {
        Context appContext = context.getApplicationContext();
        Runnable show = () -> Toast.makeText(appContext, text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /** Adds the number to the device's blocked numbers. */
    public static void blockNumber(Activity activity, String number) {
        ContentValues values = new ContentValues();
        values.put(BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number);
        try {
            activity.getContentResolver().insert(BlockedNumbers.CONTENT_URI, values);
        } catch (Exception e) {
            showError(activity, e, 0, 2);
        }
    }

    /** The device's blocked numbers; empty when they cannot be read. */
    public static ArrayList<BlockedContact> getBlockedNumbers(Context context) {
        ArrayList<BlockedContact> blocked = new ArrayList<>();
        String[] projection = {BlockedNumbers.COLUMN_ID, BlockedNumbers.COLUMN_ORIGINAL_NUMBER};
        try (Cursor cursor = context.getContentResolver().query(BlockedNumbers.CONTENT_URI, projection, null, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(BlockedNumbers.COLUMN_ID));
                    String number = cursor.getString(cursor.getColumnIndexOrThrow(BlockedNumbers.COLUMN_ORIGINAL_NUMBER));
                    if (number != null) {
                        blocked.add(new BlockedContact(id, number));
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return blocked;
    }

    /** Whether the number is one of the blocked ones, in any written form, as the platform's block list compares. */
    public static boolean isNumberBlocked(Context context, String number, ArrayList<BlockedContact> blockedNumbers) {
        if (number == null) {
            return false;
        }
        ArrayList<BlockedContact> list = blockedNumbers == null ? getBlockedNumbers(context) : blockedNumbers;
        // A sender's name, with no digits, is blocked only as written: the loose compare takes any two such names alike.
        boolean hasDigits = number.chars().anyMatch(Character::isDigit);
        for (BlockedContact blocked : list) {
            if (blocked.name != null && (blocked.name.equals(number)
                    || (hasDigits && PhoneNumberUtils.compare(blocked.name, number)))) {
                return true;
            }
        }
        return false;
    }

    /** Whether a message from the sender, relayed by the service center, is blocked: either one on the list. */
    public static boolean isBlocked(Context context, String address, String serviceCenter) {
        ArrayList<BlockedContact> blocked = getBlockedNumbers(context);
        return isNumberBlocked(context, address, blocked)
                || (serviceCenter != null && !serviceCenter.isEmpty() && isNumberBlocked(context, serviceCenter, blocked));
    }

    /** The service center of the newest received SMS, or null. */
    public static String getServiceCenter(Context context) {
        String[] projection = {Telephony.Sms.SERVICE_CENTER};
        try (Cursor cursor = context.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI, projection, null, null,
                Telephony.Sms.DEFAULT_SORT_ORDER)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /** The private contacts' cursor holder. */
    public static SmsCursorHolder getCursorHolder(Context context, boolean favoritesOnly, boolean withPhoneNumbersOnly) {
        return new SmsCursorHolder(context, favoritesOnly, withPhoneNumbersOnly);
    }

    /** Permission ids: 5 = READ_CONTACTS. */
    public static boolean hasPermission(Context context, int permissionId) {
        String permission;
        switch (permissionId) {
            case PERMISSION_READ_CONTACTS:
                permission = Manifest.permission.READ_CONTACTS;
                break;
            default:
                return false;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs the query and calls the callback once per row; the cursor is closed once, after the last row. A failure
     * shows the error toast when showErrors is set.
     */
    public static void queryCursor(Context context, Uri uri, String[] projection, String selection,
                                   String[] selectionArgs, String sortOrder, boolean showErrors,
                                   Function1<? super Cursor, ?> callback) {
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder)) {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    callback.invoke(cursor);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (showErrors) {
                showError(context, e, 0, 2);
            }
        }
    }
}
