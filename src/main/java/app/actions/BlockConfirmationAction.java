/*
 * Builds a block confirmation for a thread. Every phone number of every participant of the
 * ThreadActivity is collected and joined into the block_confirmation text. A ConfirmationDialog is
 * then created with that text and a DeleteThreadsLauncher over the same number list.
 */
package app.actions;

import android.text.TextUtils;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

import app.dialogs.ConfirmationDialog;
import models.Contact;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class BlockConfirmationAction extends Lambda implements Function0 {
    public final ThreadActivity activity;

    public BlockConfirmationAction(ThreadActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        ThreadActivity threadActivity = this.activity;
        Objects.requireNonNull(threadActivity);
        // Numbers from all participants go into one flat list in participant order; duplicates are
        // kept, and a contact with no numbers adds nothing.
        ArrayList<String> arrayList = new ArrayList<>();
        Iterator<Contact> it = threadActivity.participants.iterator();
        while (it.hasNext()) {
            Iterator<String> it2 = it.next().phoneNumbers.iterator();
            while (it2.hasNext()) {
                arrayList.add(it2.next());
            }
        }
        // Example: numbers "123" and "456" join to "123, 456", which fills the single format
        // argument of block_confirmation; an empty list gives an empty string.
        String join = TextUtils.join(", ", arrayList);
        String string = threadActivity.getResources().getString(R.string.block_confirmation);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.block_confirmation)");
        String format = String.format(string, Arrays.copyOf(new Object[]{join}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        // The same arrayList goes to DeleteThreadsLauncher, so the numbers acted on are exactly
        // the ones shown in the text; the dialog object is not kept.
        ConfirmationDialog confirmationDialog = new ConfirmationDialog(threadActivity, format, 0, 0, 0, false, new DeleteThreadsLauncher(arrayList, threadActivity), 60);
        return Unit.INSTANCE;
    }
}
