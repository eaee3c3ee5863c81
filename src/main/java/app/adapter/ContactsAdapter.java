/*
 * Binds Contact entries into item_contacts rows. Each bind sets the name, turns it white while
 * AppState.isSyncing is true, and shows the phone number after
 * PhoneNormalizer.normalizePhoneNumber. It then loads the avatar through AppUtils.loadImage and
 * attaches a light-press click listener to the frame that runs a ContactClickAction for that
 * contact. The Activity passed to the constructor is not stored.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppState;
import models.Contact;
import app.sms.AppUtils;
import app.sms.ViewUtilsKt;
import app.util.PhoneNormalizer;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<Contact> contacts;
    public final Function1<Contact, Unit> onContactClick;
    public Context context;

    public ContactsAdapter(Activity activity, Context context, ArrayList<Contact> contacts, Function1<? super Contact, Unit> onContactClick) {
        this.context = context;
        this.contacts = contacts;
        // The cast turns the wildcard type into Function1<Contact, Unit> so ContactClickAction can
        // call invoke with a plain Contact.
        this.onContactClick = (Function1<Contact, Unit>) onContactClick;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Object contactObj = contacts.get(position);
        Contact contact = (Contact) contactObj;

        View itemView = holder.itemView;


        ((TextView) itemView.findViewById(R.id.item_contact_name)).setText(contact.name);

        // The name turns white only while syncing; otherwise it keeps its current colour.
        if (AppState.isSyncing) {
            ((TextView) itemView.findViewById(R.id.item_contact_name)).setTextColor(Color.WHITE);
        }

        ((TextView) itemView.findViewById(R.id.item_contact_number)).setText(PhoneNormalizer.normalizePhoneNumber(contact.phoneNumber));

        ((TextView) itemView.findViewById(R.id.item_contact_number)).setText(PhoneNormalizer.normalizePhoneNumber(contact.phoneNumber));

        View root = itemView.findViewById(R.id.item_contact_frame);
        // A new ContactClickAction is built on each bind so a recycled row reports the contact now
        // at its position.
        ViewUtilsKt.setLightPressScaleClickListener(root, 500L, new ContactClickAction(this, contact));

        // The context comes from the row view, not from the adapter's field.
        Context context = itemView.getContext();
        String photoUri = contact.photoUri;

        ImageView ivImage = itemView.findViewById(R.id.item_contact_image);

        // The contact name goes along with the photo URI, so the loader is given the name as well
        // as the image source.
        AppUtils.loadImage(context, photoUri, ivImage, contact.name, null, 8);


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_contacts, parent, false);
        return new ContactViewHolder(inflate);
    }


}
