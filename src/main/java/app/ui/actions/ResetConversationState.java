/*
 * Stateless action that calls AppState.subscribeEvents when invoked.
 */
package app.ui.actions;

import app.core.AppState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ResetConversationState extends Lambda implements Function0 {
    /**
     * One shared instance is enough because the class holds no state. ShowInfoDialog passes it to
     * MessageDialog.
     */
    public static final ResetConversationState INSTANCE = new ResetConversationState();

    public ResetConversationState() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppState.subscribeEvents();
        return Unit.INSTANCE;
    }
}
