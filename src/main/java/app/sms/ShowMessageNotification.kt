/*
 * Posts a notification for one received SMS when run. run makes sure the high-importance channel
 * exists where channels are supported. It then builds PendingIntents that open the thread, mark it
 * read and, where supported, accept an inline reply. How much is shown depends on the
 * lock_screen_visibility preference. Every PendingIntent and the notification id share one request
 * code derived from the thread id, so a later message in the same thread replaces the earlier
 * notification instead of stacking.
 */
package app.sms

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import androidx.core.graphics.drawable.IconCompat
import com.velmelix.smsmessenger.iosmessages.messageiphone.R
import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity
import com.velmelix.smsmessenger.iosmessages.messageiphone.receiver.DirectReplyReceiver
import com.velmelix.smsmessenger.iosmessages.messageiphone.receiver.MarkAsReadReceiver
import helpers.BackgroundExecutor

// Muestra la notificación de un SMS recibido, con acciones de responder y marcar como leído.
class ShowMessageNotification(
    private val context: Context,
    private val address: String,
    private val body: String,
    private val threadId: Long,
    private val bitmap: Bitmap?,
    private val sender: String
) : Runnable {
    override fun run() {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val defaultSound =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        if (BackgroundExecutor.isOreoPlus()) {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                .build()

            val name = context.getString(R.string.channelx_receivedx_smsx)
            val importance = NotificationManager.IMPORTANCE_HIGH
            // The channel id must match the one given to the builder below. Re-creating an
            // existing channel does not change its sound, lights or vibration.
            val channel = NotificationChannel(
                "simple_sms_messenger",
                name,
                importance
            ).apply {
                setBypassDnd(false)
                enableLights(true)
                setSound(defaultSound, audioAttributes)
                enableVibration(true)
            }
            notificationManager.createNotificationChannel(channel)
        }

        val intent = Intent(context, ThreadActivity::class.java).apply {
            putExtra("thread_id", threadId)
        }

        // Long.hashCode folds the high and low 32 bits together, so thread 42 gives 42. The same
        // code is reused for every PendingIntent and as the notification id.
        val requestCode = threadId.hashCode()
        // FLAG_UPDATE_CURRENT refreshes the extras of a PendingIntent already registered with this
        // code. FLAG_MUTABLE lets the system add RemoteInput results to the reply intent.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flags)

        val seen = context.getString(R.string.new_message)

        val markAsReadIntent =
            Intent(context, MarkAsReadReceiver::class.java).apply {
                action = "com.simplemobiletools.smsmessenger.action.mark_as_read"
                putExtra("thread_id", threadId)
            }

        // This shares its request code with the reply broadcast, but the receiver classes differ,
        // so the two PendingIntents stay distinct.
        val markAsReadPendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            markAsReadIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        // Null when the check fails, which also keeps the reply action off the notification below.
        val reply = if (BackgroundExecutor.isNougatPlus()) {
            val replyLabel = context.getString(R.string.reply)
            val remoteInput = RemoteInput.Builder("com.simplemobiletools.smsmessenger.action.reply")
                .setLabel(replyLabel)
                .build()

            val replyIntent = Intent(context, DirectReplyReceiver::class.java).apply {
                putExtra("thread_id", threadId)
                putExtra("thread_number", address)
            }

            val replyPendingIntent =
                PendingIntent.getBroadcast(context.applicationContext, requestCode, replyIntent, flags)

            val icon = IconCompat.createWithResource(null, "", R.drawable.ic_send_vector)
            NotificationCompat.Action.Builder(icon, replyLabel, replyPendingIntent).addRemoteInput(remoteInput)
                .build()
        } else {
            null
        }

        // A supplied bitmap wins; otherwise AppUtils.getNotificationBitmap supplies one for the
        // sender.
        val largeIcon = bitmap ?: AppUtils.getNotificationBitmap(context, sender)

        // Priority, defaults and sound set here matter only where channels do not exist; where
        // they do, the channel's settings apply.
        val builder = NotificationCompat.Builder(context, "simple_sms_messenger")
            .setSmallIcon(R.drawable.ic_icons8_messages)
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(body)
                    .setSummaryText(seen)
            )
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
            .setAutoCancel(true)
            .setChannelId("simple_sms_messenger")
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setSound(defaultSound, AudioManager.STREAM_NOTIFICATION)
            .setColor(Color.parseColor("#75E672"))

        // With 1 the notification shows sender, icon and body, and with 2 it hides the body text.
        // Any other value sets no title, icon or text, leaving only the BigTextStyle content.
        when (AppUtils.getPrefs(context).preferences.getInt("lock_screen_visibility", 1)) {
            1 -> builder.setContentTitle(sender).setLargeIcon(largeIcon).setContentText(body)
            2 -> builder.setContentTitle(sender).setLargeIcon(largeIcon)
        }

        // Inline reply is offered only when the preference is 1, read again from preferences here.
        if (reply != null && (AppUtils.getPrefs(context).preferences.getInt(
                "lock_screen_visibility", 1
            )) == 1
        ) {
            builder.addAction(reply)
        }

        // Mark as read is added whatever the visibility mode.
        builder.addAction(R.drawable.ic_check_vector, context.getString(R.string.mark_as2_read), markAsReadPendingIntent)

        val notification = builder.build()
        // Posting with an id already in use replaces that notification.
        notificationManager.notify(requestCode, notification)
    }
}
