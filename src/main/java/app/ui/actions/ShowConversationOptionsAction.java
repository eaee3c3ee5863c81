/*
 * Builds and shows the options dialog for one conversation on HomeFragment. For each row it
 * creates a task (dial, add contact, block, delete, pin, copy, select all, toggle read). It wraps
 * each task with the dialog in a small action object and attaches it as a click listener debounced
 * at 500 ms. It also fills the header with the title or phone number and photo, picks the pin and
 * read labels from current state, and recolors the layout when AppState.isSyncing is set. Nothing
 * is shown if the fragment has no context.
 */
package app.ui.actions;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Conversation;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import java.util.ArrayList;

import app.core.AppState;
import app.sms.AppUtils;
import app.sms.CloseDialogAction;
import app.sms.DismissAction;
import app.sms.DismissAndHideAction;
import app.sms.DismissDialogHandler;
import app.sms.DismissDialogOp;
import app.sms.DismissDialogRunnable;
import app.sms.DismissDialogStep;
import app.sms.DismissDialogTask;
import app.sms.ViewUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * Invoked with the conversation whose options should appear.
 */
public final class ShowConversationOptionsAction extends Lambda<Unit> implements Function1<Conversation, Unit> {
    public final HomeFragment fragment;
    /**
     * The full list handed to SelectAllConversationsTask, so select all copies exactly this list
     * into the shared selection.
     */
    public final ArrayList<Conversation> conversations;

    public ShowConversationOptionsAction(HomeFragment homeFragment, ArrayList<Conversation> list) {
        super(1);
        this.fragment = homeFragment;
        this.conversations = list;
    }

    @Override
    public Unit invoke(Conversation obj) {
        Conversation conver = (Conversation) obj;
        Intrinsics.checkNotNullParameter(conver, "conver");
        String name = conver.title;
        String photoUri = conver.photoUri;
        // phoneNumbers always has one element, the conversation's number, which the header falls
        // back to.
        ArrayList<String> phoneNumbers = CollectionsKt.arrayListOf(conver.phoneNumber);
        // birthdays and anniversaries stay empty; they only pass the null checks.
        ArrayList<String> birthdays = new ArrayList();
        ArrayList<String> anniversaries = new ArrayList();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(photoUri, "photoUri");
        Intrinsics.checkNotNullParameter(phoneNumbers, "phoneNumbers");
        Intrinsics.checkNotNullParameter(birthdays, "birthdays");
        Intrinsics.checkNotNullParameter(anniversaries, "anniversaries");
        Context context = fragment.getContext();
        // getContext is null when the fragment is detached; the whole dialog is then skipped and
        // Unit is still returned.
        if (context != null) {
            HomeFragment destroyFragment = fragment;
            ArrayList<Conversation> list = conversations;
            // Pinned conversations are stored as thread-id strings, so the id is converted with
            // String.valueOf before the lookup; a thread id of 42 matches only the entry "42".
            boolean contains = AppUtils.getPrefs(destroyFragment.requireActivity()).getPinnedConversations().contains(String.valueOf(conver.threadId));
            boolean isRead = conver.read;
            // Each task captures this fragment and conversation at build time, so later clicks act
            // on this conversation even if the list changes.
            DialNumberAction onDial = new DialNumberAction(destroyFragment, conver);
            AddContactAction onContact = new AddContactAction(destroyFragment, conver);
            ShowBlockConfirmDialog onBlock = new ShowBlockConfirmDialog(destroyFragment, conver);
            ShowDeleteConversationDialog onDelete = new ShowDeleteConversationDialog(destroyFragment, conver);
            TogglePinnedAction onPin = new TogglePinnedAction(destroyFragment, conver);
            CopyConversationTask onCopy = new CopyConversationTask(destroyFragment, conver);
            SelectAllConversationsTask onAll = new SelectAllConversationsTask(destroyFragment, list);
            ToggleConversationReadTask onRead = new ToggleConversationReadTask(destroyFragment, conver);
            Intrinsics.checkNotNullParameter(context, "<this>");
            Intrinsics.checkNotNullParameter(onDial, "onDial");
            Intrinsics.checkNotNullParameter(onContact, "onContact");
            Intrinsics.checkNotNullParameter(onBlock, "onBlock");
            Intrinsics.checkNotNullParameter(onDelete, "onDelete");
            Intrinsics.checkNotNullParameter(onPin, "onPin");
            Intrinsics.checkNotNullParameter(onCopy, "onCopy");
            Intrinsics.checkNotNullParameter(onAll, "onAll");
            Intrinsics.checkNotNullParameter(onRead, "onRead");
            // Inflating with a null parent means the layout's root parameters are ignored; the
            // dialog supplies the window.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_home_sms, null);
            Intrinsics.checkNotNullExpressionValue(view, "from(this).inflate(R.layout.dialog_home_sms, null)");
            // Cancelable, so back or an outside tap closes the dialog without running any task.
            AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(true).create();
            Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
            Window window = dialog.getWindow();
            if (window != null) {
                // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own
                // background is visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            // An empty title falls back to the single phone number in phoneNumbers.
            if (Intrinsics.areEqual(name, "")) {
                ((TextView) view.findViewById(R.id.tvNameX)).setText((CharSequence) phoneNumbers.get(0));
            } else {
                ((TextView) view.findViewById(R.id.tvNameX)).setText(name);
            }
            ImageView ivNote = (ImageView) view.findViewById(R.id.ivNote);
            Intrinsics.checkNotNullExpressionValue(ivNote, "view.ivNote");
            // Loads the photo URI into ivNote and also passes the name.
            AppUtils.loadImage(context, photoUri, ivNote, name, null, 0);
            RelativeLayout rlGroup = (RelativeLayout) view.findViewById(R.id.rlGroup);
            // These four rows are optional in the layout; a missing row just gets no listener.
            if (rlGroup != null) {
                // Each wrapper receives the dialog along with the task, and the 500 ms debounce
                // drops repeated taps within that window.
                ViewUtilsKt.setDebouncedClickListener(rlGroup, 500L, new DismissAction(onContact, dialog));
            }
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rlDial);
            if (relativeLayout != null) {
                ViewUtilsKt.setDebouncedClickListener(relativeLayout, 500L, new DismissDialogTask(onDial, dialog));
            }
            RelativeLayout rlBlock = (RelativeLayout) view.findViewById(R.id.rlBlock);
            if (rlBlock != null) {
                ViewUtilsKt.setDebouncedClickListener(rlBlock, 500L, new DismissDialogRunnable(onBlock, dialog));
            }
            RelativeLayout rlDelete = (RelativeLayout) view.findViewById(R.id.rlDelete);
            if (rlDelete != null) {
                ViewUtilsKt.setDebouncedClickListener(rlDelete, 500L, new DismissDialogOp(onDelete, dialog));
            }
            // When the flag is set, backgrounds, text and dividers are recolored before the dialog
            // is shown.
            if (AppState.isSyncing) {
                for (ViewGroup viewGroup : CollectionsKt.arrayListOf((RelativeLayout) view.findViewById(R.id.dialog2), (LinearLayout) view.findViewById(R.id.rl_bottom))) {
                    if (viewGroup != null) {
                        viewGroup.setBackgroundResource(R.drawable.button_selector_dark);
                    }
                }
                for (TextView textView : CollectionsKt.arrayListOf((TextView) view.findViewById(R.id.tvNameX), (TextView) view.findViewById(R.id.tvPinDl), (TextView) view.findViewById(R.id.tvFavorites), (TextView) view.findViewById(R.id.tvEdit), (TextView) view.findViewById(R.id.tvRead), (TextView) view.findViewById(R.id.tvPin), (TextView) view.findViewById(R.id.tvAll), (TextView) view.findViewById(R.id.tvCoppy))) {
                    if (textView != null) {
                        textView.setTextColor(Color.WHITE);
                    }
                }
                for (View divider : CollectionsKt.<View>arrayListOf(view.findViewById(R.id.viewM), view.findViewById(R.id.viewM3), view.findViewById(R.id.viewM4), view.findViewById(R.id.viewAll), view.findViewById(R.id.viewPin), view.findViewById(R.id.viewRead), view.findViewById(R.id.viewCopy))) {
                    if (divider != null) {
                        divider.setBackgroundColor(Color.parseColor("#2c2c2e"));
                    }
                }
            }
            // The label offers the opposite of the current pin state: unpin when the thread id is
            // already pinned.
            if (!contains) {
                ((TextView) view.findViewById(R.id.tvPin)).setText(context.getString(R.string.pin_to_the_top));
            } else {
                ((TextView) view.findViewById(R.id.tvPin)).setText(context.getString(R.string.un_pin));
            }
            // Likewise, a read conversation offers mark as unread, matching
            // ToggleConversationReadTask's branch on conversation.read.
            if (isRead) {
                ((TextView) view.findViewById(R.id.tvRead)).setText(context.getString(R.string.mark_as2_unread));
            } else {
                ((TextView) view.findViewById(R.id.tvRead)).setText(context.getString(R.string.mark_as2_read));
            }
            RelativeLayout rlPin = (RelativeLayout) view.findViewById(R.id.rlPin);
            // The pin, copy, all and read rows are required; a layout without them throws
            // NullPointerException here, before the dialog is shown.
            Intrinsics.checkNotNullExpressionValue(rlPin, "view.rlPin");
            ViewUtilsKt.setDebouncedClickListener(rlPin, 500L, new DismissDialogStep(onPin, dialog));
            RelativeLayout rlCopy = (RelativeLayout) view.findViewById(R.id.rlCopy);
            Intrinsics.checkNotNullExpressionValue(rlCopy, "view.rlCopy");
            ViewUtilsKt.setDebouncedClickListener(rlCopy, 500L, new DismissDialogHandler(onCopy, dialog));
            RelativeLayout rlAll = (RelativeLayout) view.findViewById(R.id.rlAll);
            Intrinsics.checkNotNullExpressionValue(rlAll, "view.rlAll");
            ViewUtilsKt.setDebouncedClickListener(rlAll, 500L, new CloseDialogAction(onAll, dialog));
            RelativeLayout rlRead = (RelativeLayout) view.findViewById(R.id.rlRead);
            Intrinsics.checkNotNullExpressionValue(rlRead, "view.rlRead");
            ViewUtilsKt.setDebouncedClickListener(rlRead, 500L, new DismissAndHideAction(onRead, dialog));
            // The dialog was created in this call, so this normally shows it once.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
        return Unit.INSTANCE;
    }
}
