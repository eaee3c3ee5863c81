/*
 * Per-row cursor callback that reads message parts into one MessageAttachment. Plain-text parts
 * set its text. Image and video parts become Attachments whose URI is the base URI plus the part
 * id. A SMIL part only records the src it references in a shared ObjectRef. Every other part
 * becomes an Attachment tagged with the most recently recorded src. That ref lives across calls,
 * so a part gets the SMIL source only if the SMIL row is read before it.
 */
package app.sms;

import android.database.Cursor;
import android.net.Uri;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Attachment;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.MessageAttachment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class AttachmentCursorReader extends Lambda implements Function1 {
    public final MessageAttachment attachment;
    public final long threadId;
    public final Uri uri;
    /**
     * Shared with the caller and across rows, so a source found in a SMIL part stays visible to
     * parts read later.
     */
    public final Ref.ObjectRef<String> smilSource;

    public AttachmentCursorReader(MessageAttachment messageAttachment, long threadId, Uri uri, Ref.ObjectRef<String> smilSource) {
        super(1);
        this.attachment = messageAttachment;
        this.threadId = threadId;
        this.uri = uri;
        this.smilSource = smilSource;
    }

    @Override
    public Object invoke(Object o) {
        Cursor cursor = (Cursor) o;
        Attachment attachment;
        Long id = extensions.CursorKt.getLongValue(cursor, "_id");
        String mimetype = extensions.CursorKt.getStringValue(cursor, "ct");
        // Each text part overwrites the text, so with several text parts the last one read wins.
        if (Intrinsics.areEqual(mimetype, "text/plain")) {
            MessageAttachment messageAttachment = this.attachment;
            String text = extensions.CursorKt.getStringValue(cursor, "text");
            if (text == null) {
                text = "";
            }
            messageAttachment.text = text;
            return Unit.INSTANCE;
        }
        if (StringsKt.startsWith(mimetype, "image/", false) || StringsKt.startsWith(mimetype, "video/", false)) {
            long threadId = this.threadId;
            // The part URI is the base URI with the id appended as a path segment; for example, id
            // 12 on a base ending in /part gives a URI ending in /part/12.
            String uri = Uri.withAppendedPath(this.uri, String.valueOf(id)).toString();
            // Media parts get an empty source rather than the recorded SMIL source.
            attachment = new Attachment(id, threadId, uri, mimetype, 0, 0, "");
        } else if (Intrinsics.areEqual(mimetype, "application/smil")) {
            // Remember the source referenced by the SMIL layout for later parts.
            String source = extensions.CursorKt.getStringValue(cursor, "text");
            // For the text <ref src="a.txt" region="Text"/>, substringAfter yields a.txt"
            // region="Text"/> and substringBefore cuts at the first quote, leaving a.txt. If a
            // marker is missing, the whole input string is kept.
            String after = StringsKt.substringAfter(source, "ref src=\"", source);
            String src = StringsKt.substringBefore(after, "\"", after);
            // An empty src leaves any earlier recorded source in place.
            if (src.length() > 0) {
                this.smilSource.element = src;
            }
            return Unit.INSTANCE;
        } else {
            long threadId2 = this.threadId;
            String uri2 = Uri.withAppendedPath(this.uri, String.valueOf(id)).toString();
            // Other parts take whatever source the last SMIL part recorded, or the ref's initial
            // value if none has been read yet.
            attachment = new Attachment(id, threadId2, uri2, mimetype, 0, 0, this.smilSource.element);
        }
        // Only media and other non-text, non-SMIL parts reach here; text and SMIL rows return
        // early without adding anything.
        this.attachment.attachments.add(attachment);
        return Unit.INSTANCE;
    }
}
