package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.NewConversationActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CloseNewConversationAction extends Lambda implements Function0 {
    public final NewConversationActivity activity;

    public CloseNewConversationAction(NewConversationActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Only finishes the screen, with the default transition, unlike CloseThreadOnBackAction which
        // sets a slide animation.
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
