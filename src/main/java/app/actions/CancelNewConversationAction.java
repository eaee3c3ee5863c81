/*
 * Packs a finish of the new-conversation screen into a no-argument Kotlin function, usable
 * wherever a Function0 callback is expected.
 */
package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.NewConversationActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CancelNewConversationAction extends Lambda implements Function0 {
    public final NewConversationActivity activity;

    public CancelNewConversationAction(NewConversationActivity activity) {
        // Arity zero matches the Function0 interface.
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
