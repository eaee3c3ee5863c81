package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Message;

public final class DeleteMessageLauncher extends wa.h_2 implements va.a_2 {
    public final ThreadActivity activity;
    public final Message message;

    public DeleteMessageLauncher(Message message, ThreadActivity activity) {
        super(0);
        this.message = message;
        this.activity = activity;
    }

    @Override
    public Object a() {
        // Deletes nothing here; it passes a DeleteMessageAction for this message to y9.b_2.a.
        y9.b_2.a(new DeleteMessageAction(this.message, this.activity));
        return ma.j_2.a;
    }
}
