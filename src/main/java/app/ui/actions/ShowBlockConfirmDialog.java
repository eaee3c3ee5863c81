/*
 * Asks the user to confirm blocking a conversation's number. The block_confirmation string is
 * formatted with the number and shown in a ConfirmationDialog whose confirm callback is a
 * BlockConfirmedAction for the same fragment and conversation.
 */
package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import java.util.Arrays;

import app.dialogs.ConfirmationDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ShowBlockConfirmDialog extends Lambda implements Function0 {

    public final HomeFragment fragment;
    public final Conversation conversation;

    @Override
    public Object invoke() {
        HomeFragment instance = fragment;
        Conversation phoneNumber = conversation;
        String str = instance.getResources().getString(R.string.block_confirmation);
        Object[] objArr = {phoneNumber.phoneNumber};
        // Arrays.copyOf passes a copy of the one-element array as varargs, so the string's first
        // placeholder receives the phone number.
        String msg =  String.format(str, Arrays.copyOf(objArr, objArr.length));
        new ConfirmationDialog(instance.requireActivity(), msg, 0, 0, 0, false, new BlockConfirmedAction(instance, phoneNumber), 60);
        return Unit.INSTANCE;
    }

    public ShowBlockConfirmDialog(HomeFragment fragment, Conversation conversation) {
        super(0);
        this.fragment = fragment;
        this.conversation = conversation;
    }
}
