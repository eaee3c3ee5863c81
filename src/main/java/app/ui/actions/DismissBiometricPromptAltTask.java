package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.BlockFragment;

public final class DismissBiometricPromptAltTask extends wa.h_2 implements va.a_2 {
    public final BlockFragment fragment;

    public DismissBiometricPromptAltTask(BlockFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        androidx.biometric.c_2.d(fragment).f();
        return ma.j_2.a;
    }
}
