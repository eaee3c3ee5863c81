package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import java.util.Arrays;

import app.dialogs.ConfirmationDialog;

/**
 * Asks before blocking. The block happens only if the dialog runs BlockConfirmedAction.
 */
public final class ShowBlockConfirmDialog extends wa.h_2 implements va.a_2 {

    public final HomeFragment fragment;
    public final Conversation conversation;

    @Override
    public Object a() {
        HomeFragment instance = fragment;
        Conversation phoneNumber = conversation;
        String str = instance.getResources().getString(R.string.block_confirmation);
        Object[] objArr = {phoneNumber.phoneNumber};
        // block_confirmation must hold exactly one placeholder for the number. Any extra
        // placeholder throws MissingFormatArgumentException.
        String msg =  String.format(str, Arrays.copyOf(objArr, objArr.length));
        new ConfirmationDialog(instance.requireActivity(), msg, 0, 0, 0, false, new BlockConfirmedAction(instance, phoneNumber), 60);
        return ma.j_2.a;
    }

    public ShowBlockConfirmDialog(HomeFragment fragment, Conversation conversation) {
        super(0);
        this.fragment = fragment;
        this.conversation = conversation;
    }
}
