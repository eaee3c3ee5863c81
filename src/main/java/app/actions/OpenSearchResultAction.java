/*
 * Opens the conversation for a tapped search result. It starts ThreadActivity with the result's
 * thread ID, its address as the title and its message ID.
 */
package app.actions;

import android.app.Activity;
import android.content.Intent;

import com.velmelix.smsmessenger.iosmessages.messageiphone.SearchActivity;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;
import items.SearchResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenSearchResultAction extends Lambda implements Function1 {
    public final SearchActivity activity;

    public OpenSearchResultAction(SearchActivity searchActivity) {
        super(1);
        this.activity = searchActivity;
    }

    @Override
    public Object invoke(Object value) {
        SearchResult result = (SearchResult) value;
        Intrinsics.checkNotNullParameter(result, "it");

        Intent intent = new Intent(this.activity, ThreadActivity.class);
        // The same SearchActivity that serves as the intent's context also starts it.
        Activity activity = this.activity;
        intent.putExtra("thread_id", result.threadId);
        intent.putExtra("thread_title", result.address);
        // Conversation-level results built by SearchQueryAction carry -1 here.
        intent.putExtra("searched_message_id", result.messageId);
        activity.startActivity(intent);

        return Unit.INSTANCE;
    }
}
