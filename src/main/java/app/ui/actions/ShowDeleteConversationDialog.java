/*
 * Asks for confirmation before deleting a whole conversation. It shows a ConfirmationDialog with
 * the delete_whole_conversation_confirmation text and a DeleteConversationAction as its confirm
 * callback, so nothing is deleted here unless that callback is invoked.
 */
package app.ui.actions;

import androidx.fragment.app.FragmentActivity;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import app.dialogs.ConfirmationDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ShowDeleteConversationDialog extends Lambda implements Function0 {

    public final HomeFragment fragment;
    public final Conversation conversation;

    @Override
    public Object invoke() {
        HomeFragment instance = fragment;
        Conversation conversation = this.conversation;
        FragmentActivity activity = instance.requireActivity();
        String string = instance.getString(R.string.delete_whole_conversation_confirmation);
        // The action captures the fragment and conversation now; the delete itself happens later
        // on the background executor through DeleteMessagesAction.
        DeleteConversationAction action = new DeleteConversationAction(instance, conversation);
        new ConfirmationDialog(activity, string, 0, 0, 0, false, action, 60);
        return Unit.INSTANCE;
    }

    public ShowDeleteConversationDialog(HomeFragment fragment, Conversation conversation) {
        super(0);
        this.fragment = fragment;
        this.conversation = conversation;
    }
}
