/*
 * Binds SearchResult entries into item_conversation rows, reusing ConversationViewHolder. Each
 * bind highlights the query in the address and body, sets the date, and shows viewRead. It also
 * hides the draft indicator and shows the pin only when the result's thread id is among the pinned
 * conversations in prefs. It then loads the avatar and attaches a debounced click that runs
 * SearchResultClickAction. While AppState.isSyncing is true, the address text, both dividers and
 * the next icon are recoloured first.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppState;
import items.SearchResult;
import app.sms.AppUtils;
import app.sms.ViewUtilsKt;
import kotlin.collections.CollectionsKt;
import app.util.IconTint;
import app.util.ViewUtils;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.simplemobiletools.commons.extensions.StringHelpers;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<SearchResult> searchResults;
    public final Function1<SearchResult, Unit> onResultClick;
    /**
     * The query is read on every bind, so a new value only shows up in rows that are bound again.
     */
    public String query;
    public Context context;

    public SearchResultsAdapter(Activity activity, Context context, ArrayList<SearchResult> searchResults, String query, Function1<? super SearchResult, Unit> onResultClick) {
        this.context = context;
        this.searchResults = searchResults;
        this.onResultClick = (Function1<SearchResult, Unit>) onResultClick;
        this.query = query;
    }

    @Override
    public int getItemCount() {
        return searchResults.size();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Object searchResultObj = searchResults.get(position);
        final SearchResult result = (SearchResult) searchResultObj;

        final View itemView = holder.itemView;


        // These colours are applied only while syncing; otherwise the row keeps the colours it
        // already has.
        if (AppState.isSyncing) {
            TextView conversationAddress = itemView.findViewById(R.id.conversation_address);
            if (conversationAddress != null) {
                conversationAddress.setTextColor(Color.WHITE);
            }

            View viewFirst = itemView.findViewById(R.id.viewFirst);
            View viewHai = itemView.findViewById(R.id.viewHai);

            // listOf accepts nulls, so a missing divider is skipped in the loop instead of
            // failing.
            for (View view : CollectionsKt.listOf(viewFirst, viewHai)) {
                if (view == null) continue;
                view.setBackgroundColor(Color.parseColor("#2c2c2e"));
            }


            ImageView ivNext = itemView.findViewById(R.id.ic_next);
            if (ivNext != null) {
                IconTint.tint(ivNext, Color.parseColor("#5c5b60"));
            }
        }


        // The search query is highlighted in the address and the body
        ((TextView) itemView.findViewById(R.id.conversation_address)).setText(
                StringHelpers.highlightTextPart(result.address, query, Color.parseColor("#3478f5"), false, false, 12));

        ((TextView) itemView.findViewById(R.id.conversation_body_short)).setText(
                StringHelpers.highlightTextPart(result.body, query, Color.parseColor("#3478f5"), false, false, 12));

        // viewRead is shown for every result. A result row shows the matched text, not a draft, and
        // the pin only for a pinned thread.
        View viewRead = itemView.findViewById(R.id.viewRead);
        if (viewRead != null) {
            ViewUtils.show(viewRead);
        }
        ((TextView) itemView.findViewById(R.id.conversation_date)).setText(result.date);

        TextView draftIndicator = itemView.findViewById(R.id.draft_indicator);
        if (draftIndicator != null) {
            ViewUtils.hide(draftIndicator);
        }
        ImageView pinIndicator = itemView.findViewById(R.id.pin_indicator);
        if (pinIndicator != null) {
            // Pinned ids are compared as strings, so the numeric threadId is turned into text
            // first; for example, threadId 42 matches the entry "42".
            ViewUtils.setVisibleIf(pinIndicator, AppUtils.getPrefs(this.context).getPinnedConversations().contains(String.valueOf(result.threadId)));
        }

        // The context comes from the row view, not from the adapter's field.
        Context context = itemView.getContext();
        String photoUri = result.photoUri;

        ImageView conversationImage = itemView.findViewById(R.id.conversation_image);
        // The address is passed with the photo URI, so the loader gets the sender's text as well
        // as the image source.
        AppUtils.loadImage(context, photoUri, conversationImage, result.address, null, 8);

        FrameLayout conversationFrame = itemView.findViewById(R.id.conversation_frame);
        if (conversationFrame != null) {
            // Without the frame the row gets no click handler; a new action is made on each bind
            // so a recycled row reports its current result.
            ViewUtilsKt.setDebouncedClickListener(conversationFrame, 500L, new SearchResultClickAction(this, result));
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_conversation, parent, false);
        return new ConversationViewHolder(inflate);
    }


}
