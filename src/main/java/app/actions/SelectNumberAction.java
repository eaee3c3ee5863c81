/*
 * Takes the phone number chosen in ContactSelectAction's ChoiceDialog and starts a conversation
 * with it under the stored contact's name.
 */
package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.NewConversationActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import models.Contact;

public final class SelectNumberAction extends Lambda implements Function1 {
    public final NewConversationActivity activity;
    public final Contact contact;

    public SelectNumberAction(NewConversationActivity newConversationActivity, Contact contact) {
        super(1);
        this.activity = newConversationActivity;
        this.contact = contact;
    }

    @Override
    public Object invoke(Object value) {
        Intrinsics.checkNotNullParameter(value, "it");
        // The chosen value must be a String; anything else throws ClassCastException.
        this.activity.startConversation((String) value, this.contact.name);
        return Unit.INSTANCE;
    }
}
