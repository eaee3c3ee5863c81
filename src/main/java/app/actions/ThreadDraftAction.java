/*
 * Puts a draft's text back into the thread's message field when the given thread item is a
 * DraftItem; any other item type is ignored.
 */
package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;
import com.simplemobiletools.commons.views.MyEditText;
import items.DraftItem;
import items.ThreadItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ThreadDraftAction extends Lambda implements Function1 {
    public final ThreadActivity activity;

    public ThreadDraftAction(ThreadActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        ThreadItem draft = (ThreadItem) value;
        Intrinsics.checkNotNullParameter(draft, "it");

        // The instanceof test decides the case: a non-draft item yields null and skips the update.
        Object cast = draft instanceof DraftItem ? (DraftItem) draft : null;

        if (cast != null) {
            ((MyEditText) this.activity.findViewCached(R.id.thread_type_message)).setText(((DraftItem) cast).text);
        }

        return Unit.INSTANCE;
    }
}
