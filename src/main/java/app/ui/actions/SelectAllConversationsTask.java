/*
 * Replaces the shared AppState.conversations selection with the conversation list captured at
 * construction, then switches HomeFragment into edit mode. ShowConversationOptionsAction wires it
 * to the select-all row.
 */
package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import java.util.ArrayList;
import java.util.Objects;

import app.core.AppState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SelectAllConversationsTask extends Lambda implements Function0 {
    public final HomeFragment fragment;
    public final ArrayList<Conversation> conversations;

    public SelectAllConversationsTask(HomeFragment fragment, ArrayList<Conversation> list) {
        super(0);
        this.fragment = fragment;
        this.conversations = list;
    }

    @Override
    public Object invoke() {
        HomeFragment homeFragment = fragment;
        ArrayList<Conversation> list = conversations;
        Objects.requireNonNull(homeFragment);
        // Clearing before addAll makes the selection equal the list and not a union; a list of 5
        // leaves exactly 5 entries, whatever was there before.
        AppState.conversations.clear();
        AppState.conversations.addAll(list);
        // Edit mode is entered only after the shared selection is filled.
        homeFragment.setEditMode(true);
        return Unit.INSTANCE;
    }
}
