/*
 * Loads data for the new-conversation screen. It reads the private contacts from the given cursor
 * and stores them on the activity. It then queries the SMS provider for recent addresses, passing
 * each row to an AddressConversationCollector together with the blocked numbers, the private
 * contacts and recentContacts. Finally, it posts recentContacts and the callback to the UI thread.
 */
package app.actions;

import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;

import app.dispatch.ActionRunnable;
import app.sms.AddressConversationCollector;
import com.velmelix.smsmessenger.iosmessages.messageiphone.NewConversationActivity;
import app.helpers.NotificationHelper;
import helpers.PrivateContactsReader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.BlockedContact;
import models.Contact;

import java.util.ArrayList;

public final class ConversationLoader extends Lambda implements Function0 {
    public final NewConversationActivity activity;
    public final Cursor cursor;
    public final Function0<Unit> callback;

    public ConversationLoader(NewConversationActivity activity, Cursor cursor, Function0<Unit> callback) {
        super(0);
        this.activity = activity;
        this.cursor = cursor;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        NewConversationActivity activity = this.activity;
        PrivateContactsReader reader = PrivateContactsReader.INSTANCE;
        // Must run before the query, since the collector below is given this list.
        activity.privateContacts = PrivateContactsReader.readContacts(activity, this.cursor);
        ArrayList<Contact> privateContacts = activity.privateContacts;
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(privateContacts, "privateContacts");
        ArrayList<Contact> recentContacts = new ArrayList<>();
        Uri uri = Telephony.Sms.CONTENT_URI;
        String[] projection = {"address"};
        // Fetched once per load and handed to the collector along with the private contacts.
        ArrayList<BlockedContact> blockedContacts = NotificationHelper.getBlockedNumbers(activity);
        Intrinsics.checkNotNullExpressionValue(uri, "uri");
        // The selection closes the WHERE clause early so the rows are grouped by address
        NotificationHelper.queryCursor(activity, uri, projection, "1 == 1) GROUP BY (address", null, "date DESC LIMIT 20", true, new AddressConversationCollector(activity, blockedContacts, privateContacts, recentContacts));
        Function0<Unit> callback = this.callback;
        // Hands recentContacts and the callback to the UI thread, so view updates happen there
        // whichever thread runs this loader.
        activity.runOnUiThread(new ActionRunnable(activity, recentContacts, callback));
        return Unit.INSTANCE;
    }
}
