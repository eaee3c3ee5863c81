/*
 * Receives the contact list loaded for NewConversationActivity and stores it as the activity's
 * contacts. When there are extraContacts, it merges them in and re-sorts the list. Finally it
 * posts a TaskRunnable2 to the UI thread.
 */
package app.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.NewConversationActivity;

import app.dispatch.TaskRunnable2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ContactsLoadedCallback extends Lambda implements Function1 {
    public final NewConversationActivity activity;

    public ContactsLoadedCallback(NewConversationActivity newConversationActivity) {
        super(1);
        this.activity = newConversationActivity;
    }

    @Override
    public Object invoke(Object result) {
        // The result must be an ArrayList; any other type fails this cast with ClassCastException.
        ArrayList arrayList = (ArrayList) result;
        Intrinsics.checkNotNullParameter(arrayList, "it");
        NewConversationActivity newConversationActivity = this.activity;
        // The loaded list replaces the old contacts outright and becomes the activity's list, so
        // the addAll below changes it in place.
        newConversationActivity.contacts = arrayList;
        if (!newConversationActivity.extraContacts.isEmpty()) {
            NewConversationActivity newConversationActivity2 = this.activity;
            newConversationActivity2.contacts.addAll(newConversationActivity2.extraContacts);
            List list = this.activity.contacts;
            Intrinsics.checkNotNullParameter(list, "<this>");
            // Sorting uses the natural order of the elements. Example: one loaded contact plus one
            // extra gives size 2 and is sorted; with no extras, the loaded order is kept as is.
            if (list.size() > 1) {
                Collections.sort(list);
            }
        }
        NewConversationActivity newConversationActivity3 = this.activity;
        // The UI update is posted only once contacts is final, because the loader runs under
        // Threads.ensureBackgroundThread.
        newConversationActivity3.runOnUiThread(new TaskRunnable2(newConversationActivity3));
        return Unit.INSTANCE;
    }
}
