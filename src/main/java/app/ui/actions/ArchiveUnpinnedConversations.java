/*
 * Archives each conversation in the shared AppState.conversations list whose thread id is not in
 * the pinned preferences set. It then posts HomeDelayedAction, built with this fragment and 2, to
 * the UI thread. RunArchiveUnpinned runs this through BackgroundExecutor, so the archive calls
 * happen off the main thread while the last step goes back to the UI thread.
 */
package app.ui.actions;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import java.util.ArrayList;

import app.core.AppState;
import app.sms.AppUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ArchiveUnpinnedConversations extends Lambda implements Function0 {
    public final HomeFragment fragment;

    public ArchiveUnpinnedConversations(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        ArrayList<Conversation> selected = AppState.conversations;
        // Targets are copied out first, and pinned conversations are left unarchived. Pinned here
        // means the preferences set that ConversationPinnedComparator reads, by thread id as a
        // string.
        ArrayList targets = new ArrayList();
        for (Object next : selected) {
            if (!AppUtils.getPrefs(this.fragment.requireActivity()).getPinnedConversations().contains(String.valueOf(((Conversation) next).threadId))) {
                targets.add(next);
            }
        }
        // Archiving walks the copied targets, not AppState.conversations. Each call needs the
        // fragment to be attached, because requireActivity throws otherwise.
        for (Conversation conversation : (ArrayList<Conversation>) targets) {
            AppUtils.archiveConversation(this.fragment.requireActivity(), conversation.threadId);
        }
        this.fragment.requireActivity().runOnUiThread(new HomeDelayedAction(this.fragment, 2));
        return Unit.INSTANCE;
    }
}
