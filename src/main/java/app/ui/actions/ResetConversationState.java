package app.ui.actions;

import app.core.AppState;
import va.a_2;
import wa.h_2;
import ma.j_2;

/**
 * A shared, stateless INSTANCE. It holds no fragment, so one object serves every caller.
 */
public final class ResetConversationState extends h_2 implements a_2 {
    public static final ResetConversationState INSTANCE = new ResetConversationState();

    public ResetConversationState() {
        super(0);
    }

    @Override
    public Object a() {
        AppState.subscribeEvents();
        return j_2.a;
    }
}
