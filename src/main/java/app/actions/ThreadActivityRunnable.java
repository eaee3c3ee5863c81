package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;

/**
 * A step of the conversation screen on the UI thread: kind 2 shows the messages just loaded, kind 1 loads the
 * thread again after a message was deleted.
 */
public final class ThreadActivityRunnable implements Runnable {
    public final ThreadActivity activity;
    public final int kind;

    public ThreadActivityRunnable(ThreadActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ThreadActivity.reloadThread(activity);
        } else {
            activity.showMessages();
        }
    }
}
