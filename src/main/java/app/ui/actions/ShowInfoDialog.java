/*
 * Builds a MessageDialog on the fragment's activity with ResetConversationState.INSTANCE as its
 * callback.
 */
package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.SettingFragment;

import app.prompts.MessageDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ShowInfoDialog extends Lambda implements Function0 {
    public final SettingFragment fragment;

    public ShowInfoDialog(SettingFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is detached, so this must run
     * while it is attached.
     */
    @Override
    public Object invoke() {
        // The dialog receives ResetConversationState.INSTANCE, whose invoke() calls
        // AppState.subscribeEvents.
        new MessageDialog(this.fragment.requireActivity(), ResetConversationState.INSTANCE);
        return Unit.INSTANCE;
    }
}
