package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;

public final class ConfirmDeleteConversationAction extends wa.h_2 implements va.a_2 {
    public final ThreadActivity activity;

    public ConfirmDeleteConversationAction(ThreadActivity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Deletes nothing here; it passes a DeleteConversationTask to y9.b_2.a.
     */
    @Override
    public Object a() {
        y9.b_2.a(new DeleteConversationTask(activity));
        return ma.j_2.a;
    }
}
