package notification;

import android.content.Context;
import android.graphics.Bitmap;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Message;

import java.util.ArrayList;

import app.sms.ShowMessageNotification;
import models.Contact;

/**
 * Posts the received-message notification for one message, with the given bitmap as its image and
 * the title as its sender. Replies go to the first number of the first participant.
 */
public final class NotificationTask implements Runnable {
    public final Context context;
    public final String title;
    public final Message message;
    public final Bitmap bitmap;

    public NotificationTask(Context context, String title, Message message, Bitmap bitmap) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        String address = "";
        ArrayList<Contact> participants = this.message.participants;
        if (participants != null && !participants.isEmpty()) {
            ArrayList<String> numbers = participants.get(0).phoneNumbers;
            if (numbers != null && !numbers.isEmpty()) {
                address = numbers.get(0);
            }
        }
        new ShowMessageNotification(this.context, address, this.message.body, this.message.threadId,
                this.bitmap, this.title).run();
    }
}
