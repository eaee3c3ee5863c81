/*
 * Keeps one shared Gson instance and reflective Type tokens, so that generic types such as a
 * MessageAttachment or a list of Contact can be passed to Gson with their type arguments, which
 * erased class literals could not carry.
 */
package app.core;

import models.Contact;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Attachment;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.MessageAttachment;

import java.lang.reflect.Type;
import java.util.List;

public final class JsonTypes {
    public final Gson gson = new Gson();
    public final Type attachmentType;
    /**
     * Describes a list of Contact, taken from ConversationAttachmentType.
     */
    public final Type conversationsType;

    public JsonTypes() {
        new AttachmentListType();

        attachmentType = new AttachmentType().getType();
        conversationsType = new ConversationAttachmentType().getType();
    }

    public static final class ConversationAttachmentType extends TypeToken<List<? extends Contact>> {
    }

    public static final class AttachmentType extends TypeToken<MessageAttachment> {
    }

    public static final class AttachmentListType extends TypeToken<List<? extends Attachment>> {
    }
}
