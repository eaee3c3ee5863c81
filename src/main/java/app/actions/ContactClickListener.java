package app.actions;

import android.view.View;

import app.adapter.BlockedContactAdapter;
import app.model.BlockedContact;

/** A tap on a blocked-number row hands its contact to the adapter's click callback. */
public final class ContactClickListener implements View.OnClickListener {
    public final BlockedContactAdapter adapter;
    public final BlockedContact contact;

    public ContactClickListener(BlockedContactAdapter adapter, BlockedContact contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View view) {
        adapter.onContactClick.invoke(contact);
    }
}
