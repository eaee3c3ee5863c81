/*
 * Pins or unpins a conversation by its thread id, which is stored as a string in the
 * pinned_conversations string set in preferences. It reads the current set, builds a new
 * LinkedHashSet with the id added or removed, writes it back with apply, and then calls
 * AppState.subscribeEvents. Each branch writes a newly built set instead of changing the one it
 * read.
 */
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
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class TogglePinnedAction extends Lambda implements Function0 {

    public final HomeFragment fragment;
    public final Conversation conversation;

    @Override
    public Object invoke() {
        HomeFragment instance = fragment;
        Conversation conversation = this.conversation;
        // Pinned state is decided by string membership; for example, threadId 42 counts as pinned
        // when the set holds "42".
        boolean isPinned = AppUtils.getPrefs(instance.requireActivity()).getPinnedConversations().contains(String.valueOf(conversation.threadId));
        if (!isPinned) {
            // Add this conversation's thread id to the pinned set
            AppPreferences appPreferences = AppUtils.getPrefs(instance.requireActivity());
            // The one-item list is mapped to its thread-id strings, giving a list with exactly one
            // element.
            Iterable listOf = CollectionsKt.arrayListOf(new Conversation[]{conversation});
            Set<String> pinnedConversations = appPreferences.getPinnedConversations();
            ArrayList elements = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(listOf, 10));
            for (Conversation item : (Iterable<Conversation>) listOf) {
                elements.add(String.valueOf(item.threadId));
            }
            Set<String> set = pinnedConversations;
            Number size = elements.size();
            // size is never null here, so the capacity comes from elements.size() plus the current
            // set size, for example 1 + 3 = 4, and is then passed through mapCapacity.
            int initialCapacity = MapsKt.mapCapacity(size == null
                    ? pinnedConversations.size() * 2
                    : size.intValue() + pinnedConversations.size());
            LinkedHashSet linkedHashSet = new LinkedHashSet<>(initialCapacity);
            // Existing ids are added first, so they keep their order and the new id goes last; an
            // id already present is simply ignored by the set.
            linkedHashSet.addAll(set);
            CollectionsKt.addAll(linkedHashSet, elements);
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so subscribeEvents already sees the new set.
            appPreferences.preferences.edit().putStringSet("pinned_conversations", linkedHashSet).apply();
        } else {
            // Remove this conversation's thread id from the pinned set
            AppPreferences appPreferences = AppUtils.getPrefs(instance.requireActivity());
            Iterable listOf = CollectionsKt.arrayListOf(new Conversation[]{conversation});
            Set<String> pinnedConversations = appPreferences.getPinnedConversations();
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(listOf, 10));
            AbstractCollection elements = list;
            for (Conversation item : (Iterable<Conversation>) listOf) {
                list.add(String.valueOf(item.threadId));
            }
            Set<String> set = pinnedConversations;
            // elements is a list at this point, so it is converted to a HashSet only when
            // ContainsOptimization.enabled is set and it holds more than two ids. With a single
            // id, that conversion never happens.
            if (!(elements instanceof Set) && set.size() >= 2) {
                int useOptimizedPath = ContainsOptimization.enabled ? 1 : 0;
                if (useOptimizedPath != 0 && list.size() > 2) {
                    elements = CollectionsKt.toHashSet(elements);
                }
            }
            Set set2;
            // With one id, elements is neither empty nor a Set, so the last branch runs. It copies
            // the set and calls removeAll; for example, {"7","42"} minus "42" leaves {"7"}.
            if (elements.isEmpty()) {
                set2 = CollectionsKt.toSet(set);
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
                remaining.removeAll(elements);
            }
            appPreferences.preferences.edit().putStringSet("pinned_conversations", set2).apply();
        }
        // Both branches reach this call after the preference write has been applied.
        AppState.subscribeEvents();
        return Unit.INSTANCE;
    }

    public TogglePinnedAction(HomeFragment fragment, Conversation conversation) {
        super(0);
        this.fragment = fragment;
        this.conversation = conversation;
    }
}
