package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.NewConversationActivity;

public final class LoadContactsAction extends wa.h_2 implements va.a_2 {
    public final NewConversationActivity activity;

    public LoadContactsAction(NewConversationActivity newConversationActivity) {
        super(0);
        this.activity = newConversationActivity;
    }

    @Override
    public Object a() {
        y9.h_2 imageLoader = new y9.h_2(this.activity);
        ContactsLoadedCallback contactsLoadedCallback = new ContactsLoadedCallback(this.activity);
        q4.v_2.g(contactsLoadedCallback, "callback");
        // Returns before the contacts are set; they arrive later in ContactsLoadedCallback.
        y9.b_2.a(new y9.g_2(imageLoader, false, contactsLoadedCallback));
        return ma.j_2.a;
    }
}
