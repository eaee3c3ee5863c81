/*
 * Starts a feedback message through FeedbackEmailSender, with a subject that depends on the
 * premium flag.
 */
package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.SettingFragment;

import app.sms.AppUtils;
import app.sms.FeedbackEmailSender;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ShowProVersionToast extends Lambda implements Function0 {
    public final SettingFragment fragment;

    public ShowProVersionToast(SettingFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Premium users get an empty subject and all others get "Pro Version". requireContext
        // throws if the fragment is detached, while getContext on the next line may pass null.
        boolean isPremium = AppUtils.getPrefs(this.fragment.requireContext()).isPremium();
        FeedbackEmailSender.sendFeedback(this.fragment.getContext(), isPremium ? "" : "Pro Version");
        return Unit.INSTANCE;
    }
}
