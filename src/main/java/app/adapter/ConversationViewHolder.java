/*
 * Wraps a row view; SearchResultsAdapter uses it for its item_conversation rows.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ConversationViewHolder extends RecyclerView.ViewHolder {

    public ConversationViewHolder(View itemView) {
        super(itemView);
    }
}
