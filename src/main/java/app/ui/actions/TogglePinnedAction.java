package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import app.core.AppPreferences;
import app.core.AppState;
import app.sms.AppUtils;

/**
 * Flips one conversation's pinned state. Pins are stored as thread-id strings in
 * "pinned_conversations". The check uses String.valueOf(threadId), so ids must be written in that
 * same form.
 */
public final class TogglePinnedAction extends wa.h_2 implements va.a_2 {

    public final HomeFragment fragment;
    public final Conversation conversation;

    @Override
    public Object a() {
        HomeFragment instance = fragment;
        Conversation conversation = this.conversation;
        // Pinned state is checked only once; the branch below assumes it has not changed since.
        boolean isPinned = AppUtils.getAppPreferences(instance.requireActivity()).getPinnedConversations().contains(String.valueOf(conversation.threadId));
        if (!isPinned) {
            // Add this conversation's thread id to the pinned set
            AppPreferences appPreferences = AppUtils.getAppPreferences(instance.requireActivity());
            Iterable listOf = f0.g_2.a(new Conversation[]{conversation});
            Set<String> pinnedConversations = appPreferences.getPinnedConversations();
            ArrayList elements = new ArrayList<>(na.g_2.l(listOf, 10));
            for (Conversation item : (Iterable<Conversation>) listOf) {
                elements.add(String.valueOf(item.threadId));
            }
            Set<String> set = pinnedConversations;
            Number size = elements.size();
            // size is never null, so the capacity comes from new plus existing ids: for one id
            // added to {"3","7"}, that is 1 + 2 = 3.
            int initialCapacity = androidx.biometric.g_2.b(size == null
                    ? pinnedConversations.size() * 2
                    : size.intValue() + pinnedConversations.size());
            // A new set is built and stored instead of adding to the one that was read. Existing
            // order is kept, the new id goes last, and an id already present is not added twice:
            // {"3","7"} plus 9 gives {"3","7","9"}.
            LinkedHashSet linkedHashSet = new LinkedHashSet<>(initialCapacity);
            linkedHashSet.addAll(set);
            na.i_2.n(linkedHashSet, elements);
            appPreferences.sharedPreferences.edit().putStringSet("pinned_conversations", linkedHashSet).apply();
        } else {
            // Remove this conversation's thread id from the pinned set
            AppPreferences appPreferences = AppUtils.getAppPreferences(instance.requireActivity());
            Iterable listOf = f0.g_2.a(new Conversation[]{conversation});
            Set<String> pinnedConversations = appPreferences.getPinnedConversations();
            ArrayList list = new ArrayList<>(na.g_2.l(listOf, 10));
            AbstractCollection elements = list;
            for (Conversation item : (Iterable<Conversation>) listOf) {
                list.add(String.valueOf(item.threadId));
            }
            Set<String> set = pinnedConversations;
            // With exactly one id, elements stays a list, so the removeAll branch is the only one
            // that runs.
            if (!(elements instanceof Set) && set.size() >= 2) {
                int useOptimizedPath = na.f_2.a ? 1 : 0;
                if (useOptimizedPath != 0 && list.size() > 2) {
                    elements = na.j_2.w(elements);
                }
            }
            Set set2;
            // An empty removal list would keep the stored set unchanged.
            if (elements.isEmpty()) {
                set2 = na.j_2.A(set);
            } else if (elements instanceof Set) {
                set2 = new LinkedHashSet<>();
                for (Object item : set) {
                    if (!elements.contains(item)) {
                        set2.add(item);
                    }
                }
            } else {
                LinkedHashSet remaining = new LinkedHashSet<>(set);
                set2 = remaining;
                // Removal keeps the remaining order: {"3","7","9"} without 7 gives {"3","9"}.
                remaining.removeAll(elements);
            }
            appPreferences.sharedPreferences.edit().putStringSet("pinned_conversations", set2).apply();
        }
        // Runs after either branch, once the new set has been saved.
        AppState.subscribeEvents();
        return ma.j_2.a;
    }

    public TogglePinnedAction(HomeFragment fragment, Conversation conversation) {
        super(0);
        this.fragment = fragment;
        this.conversation = conversation;
    }
}
