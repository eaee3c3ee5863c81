/*
 * Opens the system contact editor prefilled with a conversation's phone number, as a no-argument
 * callback that returns Unit. The fragment and conversation are captured at construction but read
 * only when invoke runs, so the fragment must still be attached then, because requireActivity
 * throws otherwise.
 */
package app.ui.actions;

import android.content.Intent;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import app.helpers.NotificationHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class AddContactAction extends Lambda implements Function0 {

    public final HomeFragment fragment;
    public final Conversation conversation;

    @Override
    public Object invoke() {
        HomeFragment instance = fragment;
        Conversation conversation = this.conversation;
        Intent intent = new Intent();
        // INSERT_OR_EDIT lets the user pick an existing contact or create a new one, and the phone
        // extra seeds the number field.
        intent.setAction("android.intent.action.INSERT_OR_EDIT");
        intent.setType("vnd.android.cursor.item/contact");
        intent.putExtra("phone", conversation.phoneNumber);

        NotificationHelper.openIntent(instance.requireActivity(), intent);
        return Unit.INSTANCE;
    }

    public AddContactAction(HomeFragment fragment, Conversation conversation) {
        super(0);
        this.fragment = fragment;
        this.conversation = conversation;
    }
}
