/*
 * Binds a list of BlockedContact entries into item_block rows for a RecyclerView.
 * onCreateViewHolder inflates a row and wraps it in a BlockedViewHolder. onBindViewHolder sets the
 * contact name and attaches a ContactClickListener, built from this adapter and that row's
 * contact, to the row root. It also hides the viewContact1 divider on the first row and shows it
 * on every other row. While AppState.isSyncing is true, the row backgrounds turn dark grey and the
 * name turns white before these steps run.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.ContactClickListener;
import app.core.AppState;
import app.model.BlockedContact;
import app.util.ViewUtils;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BlockedContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<BlockedContact> contacts;
    /**
     * Receives the clicked BlockedContact; it is public because ContactClickListener is handed the
     * adapter itself rather than this callback.
     */
    public Function1<? super BlockedContact, Unit> onContactClick;
    public Context context;

    public BlockedContactAdapter(Context context, ArrayList<BlockedContact> contacts, Function1<? super BlockedContact, Unit> onContactClick) {
        this.context = context;
        this.contacts = contacts;
        this.onContactClick = onContactClick;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Object contactObj = contacts.get(position);
        BlockedContact contact = (BlockedContact) contactObj;

        // Colours are set only while the flag is true; with the flag off, a row keeps the colours
        // it already has.
        if (AppState.isSyncing) {

            View viewContact = holder.itemView.findViewById(R.id.viewContact);
            if (viewContact != null) {
                viewContact.setBackgroundColor(Color.parseColor("#323232"));
            }

            View viewContact1 = holder.itemView.findViewById(R.id.viewContact1);
            if (viewContact1 != null) {
                viewContact1.setBackgroundColor(Color.parseColor("#323232"));
            }


            TextView tvContact = holder.itemView.findViewById(R.id.tvContact);
            if (tvContact != null) {
                tvContact.setTextColor(Color.WHITE);
            }

        }

        // Looked up again because the earlier tvContact only exists inside the syncing block.
        TextView tvContact = holder.itemView.findViewById(R.id.tvContact);
        if (tvContact != null) {
            tvContact.setText(contact.name);
        }

        RelativeLayout root = holder.itemView.findViewById(R.id.root_contacts);
        if (root != null) {
            // A fresh listener is made on every bind so a recycled row sends the contact now at
            // its position, not the one it showed before.
            root.setOnClickListener(new ContactClickListener(this, contact));
        }

        // Both branches are needed because views are recycled: a row first bound at position 0 has
        // its divider hidden, and if it is later bound at position 5 the divider must be shown
        // again.
        if (position == 0) {
            View viewContact1 = holder.itemView.findViewById(R.id.viewContact1);
            if (viewContact1 != null) {
                ViewUtils.hide(viewContact1);
            }
        } else {
            View viewContact1 = holder.itemView.findViewById(R.id.viewContact1);
            if (viewContact1 != null) {
                ViewUtils.show(viewContact1);
            }
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_block, parent, false);
        return new BlockedViewHolder(inflate);
    }


}
