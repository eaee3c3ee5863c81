/*
 * A no-argument Kotlin function object that closes the given conversation screen with a slide
 * animation and returns Unit, so it can be passed wherever a () -> Unit callback is expected.
 */
package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CloseThreadOnBackAction extends Lambda implements Function0 {
    public final ThreadActivity activity;

    public CloseThreadOnBackAction(ThreadActivity activity) {
        // super(0) gives the Lambda an arity of zero, which matches Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // finish() comes before overridePendingTransition so the slide-in-left and slide-out-right
        // animation replaces the default exit transition.
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        return Unit.INSTANCE;
    }
}
