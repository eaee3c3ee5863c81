package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;

import java.util.ArrayList;

public final class DeleteThreadsLauncher extends wa.h_2 implements va.a_2 {
    public final ThreadActivity activity;
    public final ArrayList<String> threads;

    public DeleteThreadsLauncher(ArrayList<String> arrayList, ThreadActivity threadActivity) {
        super(0);
        this.threads = arrayList;
        this.activity = threadActivity;
    }

    @Override
    public Object a() {
        // Deletes nothing here; it passes a DeleteThreadsAction to y9.b_2.a.
        y9.b_2.a(new DeleteThreadsAction(this.threads, this.activity));
        return ma.j_2.a;
    }
}
