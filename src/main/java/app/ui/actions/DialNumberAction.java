package app.ui.actions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import app.helpers.NotificationHelper;

/**
 * Opens the dialer with the conversation's number filled in. DIAL does not place the call, so no
 * call permission is needed.
 */
public final class DialNumberAction extends wa.h_2 implements va.a_2 {

    public final HomeFragment fragment;
    public final Conversation conversation;

    @Override
    public Object a() {
        Context activity = fragment.requireActivity();
        String number = conversation.phoneNumber;
        Intent intent = new Intent("android.intent.action.DIAL");
        // fromParts encodes the number, so characters such as '#' stay part of it.
        intent.setData(Uri.fromParts("tel", number, null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            NotificationHelper.showToast(activity, R.string.no_app_found, 0, 2);
        } catch (Exception e) {
            NotificationHelper.showError(activity, e, 0, 2);
        }
        return ma.j_2.a;
    }

    public DialNumberAction(HomeFragment fragment, Conversation conversation) {
        super(0);
        this.fragment = fragment;
        this.conversation = conversation;
    }
}
