package app.sms;

import android.database.Cursor;
import android.net.Uri;

import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Attachment;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.MessageAttachment;

public final class AttachmentCursorReader extends wa.h_2 implements va.l_2 {
    public final MessageAttachment attachment;
    public final long threadId;
    public final Uri uri;
    public final wa.p_2<String> smilSource;

    public AttachmentCursorReader(MessageAttachment messageAttachment, long threadId, Uri uri, wa.p_2<String> smilSource) {
        super(1);
        this.attachment = messageAttachment;
        this.threadId = threadId;
        this.uri = uri;
        this.smilSource = smilSource;
    }

    @Override
    public Object i(Object o) {
        Cursor cursor = (Cursor) o;
        Attachment attachment;
        Long id = f.f_2.e(cursor, "_id");
        String mimetype = f.f_2.f(cursor, "ct");
        // Plain text parts set the message text, empty when the column is null, and add no
        // attachment.
        if (q4.v_2.a(mimetype, "text/plain")) {
            MessageAttachment messageAttachment = this.attachment;
            String text = f.f_2.f(cursor, "text");
            if (text == null) {
                text = "";
            }
            messageAttachment.text = text;
            return ma.j_2.a;
        }
        // Image and video parts get an empty source name instead of the remembered SMIL source.
        if (cb.g_2.m(mimetype, "image/", false, 2) || cb.g_2.m(mimetype, "video/", false, 2)) {
            long threadId = this.threadId;
            // Each part's URI is the base URI with the part id appended.
            String uri = Uri.withAppendedPath(this.uri, String.valueOf(id)).toString();
            attachment = new Attachment(id, threadId, uri, mimetype, 0, 0, "");
        } else if (q4.v_2.a(mimetype, "application/smil")) {
            // Remember the source referenced by the SMIL layout for later parts.
            String source = f.f_2.f(cursor, "text");
            String src = cb.j_2.J(cb.j_2.F(source, "ref src=\"", (String) null, 2), "\"", (String) null, 2);
            // An empty result leaves the previously remembered source unchanged.
            if (src.length() > 0) {
                this.smilSource.p = src;
            }
            return ma.j_2.a;
        } else {
            long threadId2 = this.threadId;
            String uri2 = Uri.withAppendedPath(this.uri, String.valueOf(id)).toString();
            // Other parts use the source from an earlier SMIL row, so that row must come first to
            // be matched.
            attachment = new Attachment(id, threadId2, uri2, mimetype, 0, 0, this.smilSource.p);
        }
        this.attachment.attachments.add(attachment);
        return ma.j_2.a;
    }
}
