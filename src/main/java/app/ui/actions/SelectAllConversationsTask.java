package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import java.util.ArrayList;
import java.util.Objects;

import app.core.AppState;

public final class SelectAllConversationsTask extends wa.h_2 implements va.a_2 {
    public final HomeFragment fragment;
    public final ArrayList<Conversation> conversations;

    public SelectAllConversationsTask(HomeFragment fragment, ArrayList<Conversation> list) {
        super(0);
        this.fragment = fragment;
        this.conversations = list;
    }

    @Override
    public Object a() {
        HomeFragment homeFragment = fragment;
        ArrayList<Conversation> list = conversations;
        int companion = HomeFragment.Companion;
        Objects.requireNonNull(homeFragment);
        AppState.conversations.clear();
        AppState.conversations.addAll(list);
        homeFragment.setEditMode(true);
        return ma.j_2.a;
    }
}
