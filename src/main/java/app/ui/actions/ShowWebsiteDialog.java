/*
 * Shows a confirmation dialog that asks whether to open the website. Its callback is an
 * OpenWebsiteCallback bound to this fragment.
 */
package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.SettingFragment;

import app.dialogs.ConfirmationDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ShowWebsiteDialog extends Lambda implements Function0 {
    public final SettingFragment fragment;

    public ShowWebsiteDialog(SettingFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Like ShowGooglePlayDialog, it relies on requireActivity, which throws IllegalStateException
     * on a detached fragment.
     */
    @Override
    public Object invoke() {
        // 60 is the mask of constructor arguments left at their defaults.
        new ConfirmationDialog(this.fragment.requireActivity(), "Open my website to download app?", 0, 0, 0, false, new OpenWebsiteCallback(this.fragment), 60);
        return Unit.INSTANCE;
    }
}
