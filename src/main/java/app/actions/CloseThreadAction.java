package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;

public final class CloseThreadAction extends wa.h_2 implements va.a_2 {
    public final ThreadActivity activity;

    public CloseThreadAction(ThreadActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object a() {
        this.activity.finish();
        // Must follow finish() directly so the slide animation applies to this exit.
        this.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        return ma.j_2.a;
    }
}
