package extensions;

import android.app.Activity;
import android.content.Intent;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shares a text through the system chooser (ACTION_SEND, text/plain). Built on a background thread; the
 * chooser is started on the UI thread.
 */
public final class ShareTextTask extends Lambda implements Function0 {
    public final String text;
    public final Activity activity;

    public ShareTextTask(String text, Activity activity) {
        super(0);
        this.text = text;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, activity.getString(R.string.share_via));
        activity.runOnUiThread(() -> activity.startActivity(chooser));
        return Unit.INSTANCE;
    }
}
