/*
 * Starts the contact load for NewConversationActivity. A ContactsHelper for the activity and a
 * ContactsLoadedCallback go into a ContactsLoader, which is handed to
 * Threads.ensureBackgroundThread. The callback then stores the list and posts the UI update.
 */
package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.NewConversationActivity;
import com.simplemobiletools.commons.helpers.ContactsHelper;
import com.simplemobiletools.commons.helpers.ContactsLoader;
import com.simplemobiletools.commons.helpers.Threads;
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
        ContactsHelper contactsHelper = new ContactsHelper(this.activity);
        ContactsLoadedCallback contactsLoadedCallback = new ContactsLoadedCallback(this.activity);
        // The callback is null-checked here, before the loader is built, so a failure shows at
        // this call rather than on the background thread.
        Intrinsics.checkNotNullParameter(contactsLoadedCallback, "callback");
        Threads.ensureBackgroundThread(new ContactsLoader(contactsHelper, false, contactsLoadedCallback));
        return Unit.INSTANCE;
    }
}
