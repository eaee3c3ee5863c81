/*
 * Shows a confirmation dialog that asks whether to open Google Play. Confirming runs
 * OpenDeveloperStore for this fragment.
 */
package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.SettingFragment;

import app.dialogs.ConfirmationDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ShowGooglePlayDialog extends Lambda implements Function0 {
    public final SettingFragment fragment;

    public ShowGooglePlayDialog(SettingFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached, so the dialog
     * is built only while the fragment has an activity.
     */
    @Override
    public Object invoke() {
        // 60 is the mask of constructor arguments left at their defaults.
        new ConfirmationDialog(this.fragment.requireActivity(), "Open Google Play to download app?", 0, 0, 0, false, new OpenDeveloperStore(this.fragment), 60);
        return Unit.INSTANCE;
    }
}
