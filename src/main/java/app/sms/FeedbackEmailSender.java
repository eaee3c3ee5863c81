/*
 * Opens an email composer prefilled for sending feedback. The subject is built from the app
 * version name plus the caller's text, and the body is a block of device details. On API 24 and
 * above it first switches off StrictMode's file-URI exposure check through reflection. A
 * SEND_MULTIPLE intent carries the recipient, subject and body, while a SENDTO mailto: selector
 * restricts which apps can handle it. If no activity can be started, a toast asks the user to mail
 * the address by hand.
 */
package app.sms;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.StrictMode;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

public class FeedbackEmailSender {

    public static void sendFeedback(Context context, String message) {
        String versionName = "";
        try {
            // If the package lookup fails, versionName stays an empty string so the subject still
            // builds; a null versionName would appear as the text "null".
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The message follows the version directly with no separator; for example, version 2.1 and
        // message " - crash" give "Feedback Messages iOS v2.1 - crash".
        String subject = "Feedback Messages iOS v" + versionName + message;
        String[] to = {"feedback@mail.example"};
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                // The method is looked up by name through reflection, and any failure is only
                // printed, so sending continues either way.
                Method method = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                method.invoke(null);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // This mailto: intent serves only as the selector, so the chooser offers apps that handle
        // mailto while the SEND_MULTIPLE intent carries the extras.
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        Intent email = new Intent("android.intent.action.SEND_MULTIPLE");
        email.putExtra("android.intent.extra.EMAIL", to);
        email.putExtra("android.intent.extra.SUBJECT", subject);
        StringBuilder append = new StringBuilder().append("DEVICE INFORMATION\n\n");
        String density;
        // Listed dpi values map to their bucket names; any other value, such as 400 or 560, falls
        // back to HDPI.
        switch (Resources.getSystem().getDisplayMetrics().densityDpi) {
            case 120:
                density = "LDPI";
                break;
            case 160:
                density = "MDPI";
                break;
            case 240:
                density = "HDPI";
                break;
            case 320:
                density = "XHDPI";
                break;
            case 480:
                density = "XXHDPI";
                break;
            case 640:
                density = "XXXHDPI";
                break;
            default:
                density = "HDPI";
                break;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();
        // The multiplication is done in long before dividing, giving whole megabytes rounded down;
        // for example, 3,000,000 free blocks of 4096 bytes give 11718 MB.
        long freeSpaceMb = stat.getAvailableBlocksLong() * blockSize / 1048576;
        // The body is the DEVICE INFORMATION header and a blank line, then one comma-separated
        // line of device facts, then two newlines. The time zone uses its short standard-time
        // name, since false disables daylight time and 0 is TimeZone.SHORT.
        email.putExtra("android.intent.extra.TEXT", append.append(new StringBuilder().append("Device ").append(Build.MODEL).append(", ")
                .append(Locale.getDefault()).append(", Android ").append(Build.VERSION.RELEASE).append(", Screen ")
                .append(Resources.getSystem().getDisplayMetrics().widthPixels).append('x')
                .append(Resources.getSystem().getDisplayMetrics().heightPixels).append(", ").append(density)
                .append(", Free space ").append(freeSpaceMb).append("MB, TimeZone ")
                .append(TimeZone.getDefault().getDisplayName(false, 0)).toString()).append("\n\n").toString());
        email.setSelector(intent);
        try {
            // Any failure to start the activity, such as having no matching app, is caught and
            // shown as a toast naming the feedback address.
            context.startActivity(email);
        } catch (Exception e3) {
            Toast.makeText(context, "Please send mail to feedback@mail.example", Toast.LENGTH_SHORT).show();
        }
    }
}
