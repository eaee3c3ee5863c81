package app.ui.actions;

import androidx.biometric.c_2;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.ExitFragment;

import va.a_2;
import wa.h_2;
import ma.j_2;

/**
 * Has the same body as PopBackExitAlt, so change both together if the back behavior changes.
 */
public final class PopBackExit extends h_2 implements a_2 {
    public final ExitFragment fragment;

    public PopBackExit(ExitFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        c_2.d(this.fragment).f();
        return j_2.a;
    }
}
