package app.dispatch;

import android.app.Activity;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.ExitFragment;

/**
 * Posted by RateAppAction 300 ms after a five-star rating opened the store page: finishes the
 * activity, as TaskRunnable2 does after a lower rating. A fragment already detached is skipped.
 */
public final class FinishActivityRunnable implements Runnable {
    public final ExitFragment fragment;

    public FinishActivityRunnable(ExitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
