package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.NewConversationActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class LoadContactsAction extends Lambda implements Function0 {
    public final NewConversationActivity activity;

    public LoadContactsAction(NewConversationActivity newConversationActivity) {
        super(0);
        this.activity = newConversationActivity;
    }

    @Override
    public Object invoke() {
        y9.h_2 imageLoader = new y9.h_2(this.activity);
        ContactsLoadedCallback contactsLoadedCallback = new ContactsLoadedCallback(this.activity);
        Intrinsics.checkNotNullParameter(contactsLoadedCallback, "callback");
        // Returns before the contacts are set; they arrive later in ContactsLoadedCallback.
        y9.b_2.a(new y9.g_2(imageLoader, false, contactsLoadedCallback));
        return Unit.INSTANCE;
    }
}
