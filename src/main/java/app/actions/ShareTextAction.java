/*
 * Shares a message's text by running a ShareTextTask on BackgroundExecutor, and skips bodies that
 * are empty or contain only whitespace.
 */
package app.actions;

import kotlin.text.StringsKt;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Message;
import extensions.ShareTextTask;
import helpers.BackgroundExecutor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class ShareTextAction extends Lambda implements Function0 {
    public final ThreadActivity activity;
    public final Message message;

    public ShareTextAction(ThreadActivity activity, Message message) {
        super(0);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public Object invoke() {
        ThreadActivity activity = this.activity;
        Message msg = this.message;

        // Throws NullPointerException if the activity is missing, before the body is checked.
        Objects.requireNonNull(activity);

        // Trimming is only for this test: "  " is skipped, while " hi " is shared with its spaces
        // kept.
        if (StringsKt.trim(msg.body).toString().length() > 0) {
            String text = msg.body;
            Intrinsics.checkNotNullParameter(activity, "<this>");
            Intrinsics.checkNotNullParameter(text, "text");
            BackgroundExecutor.execute(new ShareTextTask(text, activity));
        }

        return Unit.INSTANCE;
    }
}
