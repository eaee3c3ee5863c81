/*
 * Builds and shows the rating dialog from the settings screen. It inflates dialog_rate, stores a
 * new RateDialog.Content in the holder's dialog field, and wires each control to an action that
 * receives that same holder. As a result, the star, yes, no and root handlers all act on the
 * dialog created here. The fragment's context is cast to Activity to get its inflater, so the
 * context must be an Activity or the cast throws.
 */
package app.ui.actions;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.SettingFragment;

import app.actions.DismissDialogAction;
import app.rate.FiveStarClickAction;
import app.rate.FourStarClickAction;
import app.rate.NoClickAction;
import app.rate.OneStarClickAction;
import app.rate.RateDialog;
import app.rate.ThreeStarClickAction;
import app.rate.TwoStarClickAction;
import app.rate.YesClickAction;
import app.sms.ViewUtilsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RateDialogSetup extends Lambda implements Function0 {

    public final RateDialog dialogHolder;
    public final SettingFragment fragment;

    @Override
    public Object invoke() {
        Context context = fragment.requireContext();
        RateDialog instance = dialogHolder;
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_rate, null);
        // The holder's dialog is replaced on each invoke, so an earlier dialog is no longer
        // reachable through the holder.
        instance.dialog = new RateDialog.Content(context);
        instance.getDialog().setContentView(view);

        instance.getDialog().show();
        // With cancelable turned off, back presses and outside touches do not close the dialog.
        instance.getDialog().setCancelable(false);
        ImageView star_1 = view.findViewById(R.id.one_star_dl);
        // Each star and button gets a press-scale listener with a 300 ms duration. The star
        // handlers also receive the inflated view along with the holder.
        ViewUtilsKt.setPressScaleClickListener(star_1, 300L, new OneStarClickAction(instance, view));
        ImageView star_2 = view.findViewById(R.id.two_star_dl);
        ViewUtilsKt.setPressScaleClickListener(star_2, 300L, new TwoStarClickAction(instance, view));
        ImageView star_3 = view.findViewById(R.id.three_star_dl);
        ViewUtilsKt.setPressScaleClickListener(star_3, 300L, new ThreeStarClickAction(instance, view));
        ImageView star_4 = view.findViewById(R.id.four_star_dl);
        ViewUtilsKt.setPressScaleClickListener(star_4, 300L, new FourStarClickAction(instance, view));
        ImageView star_5 = view.findViewById(R.id.five_star_dl);
        ViewUtilsKt.setPressScaleClickListener(star_5, 300L, new FiveStarClickAction(instance, view));
        // Taps on the root view that no child consumes go to DismissDialogAction with the holder.
        view.findViewById(R.id.root).setOnClickListener(new DismissDialogAction(instance));
        TextView yes = view.findViewById(R.id.btn_yes_dl);
        // The yes handler gets the Activity context as well as the holder.
        ViewUtilsKt.setPressScaleClickListener(yes, 300L, new YesClickAction(instance, context));

        TextView no = view.findViewById(R.id.btn_no_dl);
        ViewUtilsKt.setPressScaleClickListener(no, 300L, new NoClickAction(instance));

        instance.getDialog();
        return Unit.INSTANCE;
    }

    public RateDialogSetup(RateDialog dialogHolder, SettingFragment fragment) {
        super(0);
        this.dialogHolder = dialogHolder;
        this.fragment = fragment;
    }
}
