/*
 * Long-click listener tied to one MessageAdapter and one Message. It passes that message to the
 * adapter's onItemLongClick and returns true, so the long press does not also fire a click.
 */
package app.adapter;

import android.view.View;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Message;

public final class MessageLongClickListener implements View.OnLongClickListener {
    public final MessageAdapter owner;
    public final Message message;

    public MessageLongClickListener(MessageAdapter owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final boolean onLongClick(View view) {
        MessageAdapter owner = this.owner;
        Message message = this.message;
        owner.onItemLongClick.invoke(message);
        return true;
    }
}
