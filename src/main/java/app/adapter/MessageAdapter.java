package app.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.provider.Telephony;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Attachment;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Message;

import java.util.ArrayList;

import app.core.AppState;
import items.DraftItem;
import items.ThreadItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The rows of a conversation: its messages (received on the left, sent on the right, MMS images and videos
 * above the text) and the draft, if any, as the last row. A long press on a message reports it to
 * onItemLongClick; a tap on a row reports its item to onItemClick.
 */
public final class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Posted 2 s after the store page opens from the rate dialog, when the screen is gone: nothing is left to dismiss. */
    public static final Runnable dismissRunnable = () -> {
    };

    public final Activity activity;
    public ArrayList<ThreadItem> items;
    public final Function1<Message, Unit> onItemLongClick;
    public final Function1<ThreadItem, Unit> onItemClick;

    public MessageAdapter(Activity activity, ArrayList<ThreadItem> items, Function1<Message, Unit> onItemLongClick,
            Function1<ThreadItem, Unit> onItemClick) {
        this.activity = activity;
        this.items = items;
        this.onItemLongClick = onItemLongClick;
        this.onItemClick = onItemClick;
    }

    /** Shows new rows; nothing is rebound when they equal the shown ones. */
    public void updateItems(ArrayList<ThreadItem> newItems) {
        if (newItems.hashCode() != items.hashCode() || !newItems.equals(items)) {
            items = newItems;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_message, parent, false);
        return new PlainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThreadItem item = items.get(position);
        View itemView = holder.itemView;
        LinearLayout row = (LinearLayout) itemView;
        LinearLayout bubble = itemView.findViewById(R.id.thread_message_bubble);
        TextView body = itemView.findViewById(R.id.thread_message_body);
        LinearLayout attachments = itemView.findViewById(R.id.thread_mesage_attachments_holder);
        View playOutline = itemView.findViewById(R.id.thread_message_play_outline);
        attachments.removeAllViews();
        playOutline.setVisibility(View.GONE);
        itemView.setOnClickListener(v -> onItemClick.invoke(item));

        if (item instanceof DraftItem) {
            row.setGravity(Gravity.END);
            bubble.setBackgroundResource(AppState.isSyncing ? R.drawable.thread_bubble_received_dark : R.drawable.thread_bubble_received);
            bubble.setAlpha(0.6f);
            body.setText(((DraftItem) item).text);
            body.setTextColor(AppState.isSyncing ? Color.WHITE : Color.BLACK);
            body.setVisibility(View.VISIBLE);
            // A draft is no message: a long press does nothing.
            itemView.setOnLongClickListener(ConsumeLongClickListener.INSTANCE);
            return;
        }

        Message message = (Message) item;
        bubble.setAlpha(1f);
        boolean received = message.type == Telephony.Sms.MESSAGE_TYPE_INBOX;
        row.setGravity(received ? Gravity.START : Gravity.END);
        if (received) {
            bubble.setBackgroundResource(AppState.isSyncing ? R.drawable.thread_bubble_received_dark : R.drawable.thread_bubble_received);
            body.setTextColor(AppState.isSyncing ? Color.WHITE : Color.BLACK);
        } else {
            bubble.setBackgroundResource(R.drawable.thread_bubble_sent);
            body.setTextColor(Color.WHITE);
        }
        body.setText(message.body);
        body.setVisibility(message.body == null || message.body.isEmpty() ? View.GONE : View.VISIBLE);
        itemView.setOnLongClickListener(new MessageLongClickListener(this, message));

        if (message.attachment != null && message.attachment.attachments != null) {
            for (Attachment attachment : message.attachment.attachments) {
                String mimetype = attachment.mimetype == null ? "" : attachment.mimetype;
                boolean video = mimetype.startsWith("video/");
                if (!mimetype.startsWith("image/") && !video) {
                    continue;
                }
                ImageView imageView = new ImageView(activity);
                imageView.setAdjustViewBounds(true);
                imageView.setMaxWidth(600);
                imageView.setMaxHeight(600);
                // Taps and long presses on an image do nothing.
                imageView.setOnClickListener(NoOpClickListener.INSTANCE);
                imageView.setOnLongClickListener(ConsumeLongClickListener.INSTANCE);
                attachments.addView(imageView);
                if (video) {
                    playOutline.setVisibility(View.VISIBLE);
                }
                // A failed load takes the image out of the row and hides the play outline.
                Glide.with(imageView)
                        .load(attachment.getUri())
                        .listener(new MmsImageLoadListener(itemView, imageView))
                        .into(imageView);
            }
        }
    }
}
