/*
 * Click action for a ConversationAdapter row. When the adapter's compactChecks is false, it passes
 * the conversation to onItemClick. Otherwise it adds the conversation to the shared
 * AppState.conversations collection or removes it, then redraws the list. The collection is
 * static, so the selection is shared by every holder of AppState.
 */
package app.adapter;

import app.core.AppState;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConversationClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final ConversationAdapter owner;
    public final Conversation conversation;

    public ConversationClickAction(ConversationAdapter owner, Conversation conversation) {
        super(0);
        this.owner = owner;
        this.conversation = conversation;
    }

    @Override
    public final Unit invoke() {
        // Outside selection mode the conversation is opened, inside it its selection is toggled
        if (!this.owner.compactChecks) {
            this.owner.onItemClick.invoke(this.conversation);
        } else if (AppState.conversations.contains(this.conversation)) {
            AppState.conversations.remove(this.conversation);
            // Every row is bound again so each one reflects the updated shared collection, not
            // just the row that was tapped.
            this.owner.notifyDataSetChanged();
        } else {
            AppState.conversations.add(this.conversation);
            this.owner.notifyDataSetChanged();
        }

        return Unit.INSTANCE;
    }

}
