/*
 * Long-click listener tied to one ConversationAdapter and one Conversation. A long press hands
 * that conversation to the adapter's onItemLongClick. It then returns true, so Android treats the
 * press as handled and does not also fire a click.
 */
package app.adapter;

import android.view.View;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;

public final class ConversationLongClickListener implements View.OnLongClickListener {
    public final ConversationAdapter owner;
    public final Conversation conversation;

    public ConversationLongClickListener(ConversationAdapter owner, Conversation conversation) {
        this.owner = owner;
        this.conversation = conversation;
    }

    @Override
    public final boolean onLongClick(View view) {
        ConversationAdapter owner = this.owner;
        Conversation conversation = this.conversation;
        owner.onItemLongClick.invoke(conversation);
        return true;
    }
}
