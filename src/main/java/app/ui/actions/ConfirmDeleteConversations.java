package app.ui.actions;

import androidx.fragment.app.FragmentActivity;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import app.core.AppState;
import app.dialogs.ConfirmationDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ConfirmDeleteConversations extends Lambda<Unit> implements Function0<Unit> {
    public final HomeFragment fragment;

    public ConfirmDeleteConversations(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        // When AppState.conversations is empty, no dialog appears and nothing is deleted.
        if (!AppState.conversations.isEmpty()) {
            String message = this.fragment.getString(R.string.delete_whole_conversation_confirmation);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.delet…onversation_confirmation)");
            FragmentActivity activity = this.fragment.getActivity();
            // If getActivity() returns null, the confirmation is dropped without a message. Deletion only
            // starts through RunDeleteAllConversations, the dialog's callback.
            if (activity != null) {
                // 60 is the mask of constructor arguments left at their defaults.
                new ConfirmationDialog(activity, message, 0, 0, 0, false, new RunDeleteAllConversations(this.fragment), 60);
            }
        }
        return Unit.INSTANCE;
    }
}
