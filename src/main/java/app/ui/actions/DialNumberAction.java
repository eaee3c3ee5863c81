/*
 * Opens the phone dialer with the conversation's number filled in but not yet called. Failures are
 * reported to the user as a toast or an error message instead of propagating out of invoke.
 */
package app.ui.actions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import app.helpers.NotificationHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DialNumberAction extends Lambda implements Function0 {

    public final HomeFragment fragment;
    public final Conversation conversation;

    @Override
    public Object invoke() {
        Context activity = fragment.requireActivity();
        String number = conversation.phoneNumber;
        Intent intent = new Intent("android.intent.action.DIAL");
        // Uri.fromParts encodes the number as the scheme-specific part, so characters such as #
        // are escaped instead of being read as a URI fragment.
        intent.setData(Uri.fromParts("tel", number, null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            NotificationHelper.showToast(activity, R.string.no_app_found, 0, 2);
        } catch (Exception e) {
            NotificationHelper.showError(activity, e, 0, 2);
        }
        return Unit.INSTANCE;
    }

    public DialNumberAction(HomeFragment fragment, Conversation conversation) {
        super(0);
        this.fragment = fragment;
        this.conversation = conversation;
    }
}
