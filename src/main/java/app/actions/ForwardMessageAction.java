/*
 * Forwards a message by starting NewConversationActivity with a SEND intent. The intent carries
 * the message body and, when there is one, the first attachment's Uri.
 */
package app.actions;

import android.content.Intent;

import com.velmelix.smsmessenger.iosmessages.messageiphone.NewConversationActivity;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ThreadActivity;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Attachment;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Message;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.MessageAttachment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Objects;
import kotlin.collections.CollectionsKt;

public final class ForwardMessageAction extends Lambda implements Function0 {
    public final ThreadActivity activity;
    public final Message message;

    public ForwardMessageAction(ThreadActivity activity, Message message) {
        super(0);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public Object invoke() {
        ThreadActivity activity = this.activity;
        Message message = this.message;

        Objects.requireNonNull(activity);

        MessageAttachment attachment = message.attachment;
        Attachment firstAttachment;
        // Checks the attachment and then its list, falling back to null at each step, so text-only
        // messages and empty attachment lists forward just the body.
        if (attachment != null) {
            ArrayList<Attachment> attachments = attachment.attachments;

            if (attachments != null) {
                firstAttachment = CollectionsKt.firstOrNull(attachments);
            } else {
                firstAttachment = null;
            }
        } else {
            firstAttachment = null;
        }

        // An explicit target class, so the intent opens this app's new-conversation screen and not
        // a chooser of other apps.
        Intent intent = new Intent(activity, NewConversationActivity.class);
        // The standard SEND action and the EXTRA_TEXT and EXTRA_STREAM keys give this the same
        // shape as a share intent.
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", message.body);

        if (firstAttachment != null) {
            // Only the first attachment goes along; any others are dropped.
            intent.putExtra("android.intent.extra.STREAM", firstAttachment.getUri());
        }

        activity.startActivity(intent);

        return Unit.INSTANCE;
    }
}
