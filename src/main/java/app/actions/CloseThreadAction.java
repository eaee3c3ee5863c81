/*
 * Closes the ThreadActivity it holds: invoke finishes it and then sets a slide transition,
 * returning Unit so it fits where a Kotlin Function0 is expected.
 */
package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CloseThreadAction extends Lambda implements Function0 {
    public final ThreadActivity activity;

    public CloseThreadAction(ThreadActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.activity.finish();
        // Called right after finish() so the exit uses these animations instead of the default
        // ones.
        this.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        return Unit.INSTANCE;
    }
}
