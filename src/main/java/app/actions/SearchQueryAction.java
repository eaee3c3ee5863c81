/*
 * Runs a text search over messages and conversations. Both DAOs get the query wrapped in % signs,
 * and each hit becomes a SearchResult with a formatted date. The combined list is posted, with the
 * query, to the UI thread through ActionRunnable.
 */
package app.actions;

import android.text.TextUtils;

import app.dispatch.ActionRunnable;
import app.sms.AppUtils;
import com.velmelix.smsmessenger.iosmessages.messageiphone.SearchActivity;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Message;
import items.SearchResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import models.Contact;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Objects;

public final class SearchQueryAction extends Lambda implements Function0 {
    public final String query;
    public final SearchActivity activity;

    public SearchQueryAction(String query, SearchActivity activity) {
        super(0);
        this.query = query;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // For query "abc" the pattern is "%abc%", which matches the text anywhere in a field.
        String pattern = "%" + this.query + "%";

        Iterable messages = AppUtils.getMessagesDao(this.activity).getMessagesWithText(pattern);
        Iterable conversations = AppUtils.getConversationsDao(this.activity).getConversationsWithText(pattern);

        SearchActivity activity = this.activity;
        String query = this.query;

        // Only a null check; it throws NullPointerException when the activity is missing.
        Objects.requireNonNull(activity);

        ArrayList results = new ArrayList();

        // Conversation hits go first in the list, then message hits, each in the order its DAO
        // returns them.
        for (Conversation c : (Iterable<Conversation>) conversations) {
            String formattedDate = app.ext.DateFormatter.formatDate(c.date, activity, true, true);
            // Conversation results carry -1 as their message ID.
            results.add(new SearchResult(-1L, c.title, c.snippet, formattedDate, c.threadId, c.photoUri));
        }

        for (Message msg : (Iterable<Message>) messages) {
            String sender = msg.senderName;

            // Without a sender name, list the participants instead
            if (sender.length() == 0 && !msg.participants.isEmpty()) {
                ArrayList<String> names = new ArrayList(CollectionsKt.collectionSizeOrDefault(msg.participants, 10));
                for (Contact contact : (Iterable<Contact>) msg.participants) {
                    names.add(contact.name);
                }
                // Participants Ann and Bob give the sender "Ann, Bob". With no sender name and no
                // participants, the sender stays empty.
                sender = TextUtils.join(", ", names);
                Intrinsics.checkNotNullExpressionValue(sender, "join(\", \", participantNames)");
            }

            String formattedDate = app.ext.DateFormatter.formatDate(msg.date, activity, true, true);
            results.add(new SearchResult(msg.id, sender, msg.body, formattedDate, msg.threadId, msg.senderPhotoUri));
        }

        // Results are delivered on the UI thread whatever thread runs this search.
        activity.runOnUiThread(new ActionRunnable(activity, results, query));
        return Unit.INSTANCE;
    }
}
