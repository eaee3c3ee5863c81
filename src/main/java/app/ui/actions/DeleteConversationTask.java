/*
 * Marks the messages of the conversation's thread as read through AppUtils, then posts
 * AppState.subscribeEvents to the UI thread. ToggleConversationReadTask runs it on
 * BackgroundExecutor when the conversation is unread.
 */
package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import app.core.AppState;
import app.sms.AppUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DeleteConversationTask extends Lambda implements Function0 {
    public final HomeFragment fragment;
    public final Conversation conversation;

    public DeleteConversationTask(HomeFragment fragment, Conversation conversation) {
        super(0);
        this.fragment = fragment;
        this.conversation = conversation;
    }

    @Override
    public Object invoke() {
        AppUtils.markThreadMessagesRead(fragment.requireActivity(), conversation.threadId);
        // The marking call runs first on the calling thread, and only then is subscribeEvents
        // queued on the main thread.
        fragment.requireActivity().runOnUiThread(AppState::subscribeEvents);
        return Unit.INSTANCE;
    }
}
