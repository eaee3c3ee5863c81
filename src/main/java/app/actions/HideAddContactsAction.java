/*
 * When invoked, finds the thread_add_contacts layout of the ThreadActivity through the activity's
 * view cache and hides it with ViewUtils.hide.
 */
package app.actions;

import android.widget.RelativeLayout;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class HideAddContactsAction extends Lambda implements Function0 {
    public final ThreadActivity activity;

    public HideAddContactsAction(ThreadActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        RelativeLayout relativeLayout = (RelativeLayout) activity.findViewCached(R.id.thread_add_contacts);
        // The lookup can return null when the view is not in the current layout; the action then
        // does nothing.
        if (relativeLayout != null) {
            ViewUtils.hide(relativeLayout);
        }
        return Unit.INSTANCE;
    }
}
