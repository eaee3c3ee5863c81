package app.ui.actions;

import androidx.fragment.app.p_2;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import app.core.AppState;
import app.dialogs.ConfirmationDialog;
import q4.v_2;
import va.a_2;
import wa.h_2;
import ma.j_2;

public final class ConfirmDeleteConversations extends h_2 implements a_2 {
    public final HomeFragment fragment;

    public ConfirmDeleteConversations(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        // When AppState.conversations is empty, no dialog appears and nothing is deleted.
        if (!AppState.conversations.isEmpty()) {
            String message = this.fragment.D(R.string.delete_whole_conversation_confirmation);
            v_2.e(message, "getString(R.string.delet…onversation_confirmation)");
            p_2 activity = this.fragment.i();
            // If i() returns null, the confirmation is dropped without a message. Deletion only
            // starts through RunDeleteAllConversations, the dialog's callback.
            if (activity != null) {
                // 60 is the mask of constructor arguments left at their defaults.
                new ConfirmationDialog(activity, message, 0, 0, 0, false, new RunDeleteAllConversations(this.fragment), 60);
            }
        }
        return j_2.a;
    }
}
