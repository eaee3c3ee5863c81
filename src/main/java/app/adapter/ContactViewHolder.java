/*
 * Wraps a row view for ContactsAdapter and caches no child views.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ContactViewHolder extends RecyclerView.ViewHolder {

    public ContactViewHolder(View itemView) {
        super(itemView);
    }
}
