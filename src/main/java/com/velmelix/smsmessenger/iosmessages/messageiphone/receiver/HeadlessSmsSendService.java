package com.velmelix.smsmessenger.iosmessages.messageiphone.receiver;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

/**
 * Answers "respond via message" (a quick reply to an incoming call): sends the text in EXTRA_TEXT
 * to each recipient of the sms:/smsto: data uri, without showing anything.
 */
public final class HeadlessSmsSendService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "android.intent.action.RESPOND_VIA_MESSAGE".equals(intent.getAction())) {
            Uri data = intent.getData();
            String text = intent.getStringExtra(Intent.EXTRA_TEXT);
            if (data != null && text != null && !text.isEmpty()) {
                String recipients = data.getSchemeSpecificPart();
                int query = recipients.indexOf('?');
                if (query >= 0) {
                    recipients = recipients.substring(0, query);
                }
                for (String recipient : recipients.split("[,;]")) {
                    String address = recipient.trim();
                    if (!address.isEmpty()) {
                        SmsSender.send(this, address, text, 0L);
                    }
                }
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
