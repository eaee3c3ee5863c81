package com.velmelix.smsmessenger.iosmessages.messageiphone.model;

import java.util.ArrayList;
import java.util.Objects;

import items.ThreadItem;
import models.Contact;

/**
 * One SMS or MMS of a thread; a row of the local messages table, keyed by id. date is in seconds and
 * type is the provider's message type (1 received, 2 sent). attachment is null for a plain SMS.
 */
public final class Message implements ThreadItem {
    public long id;
    public String body;
    public int type;
    public ArrayList<Contact> participants;
    public int date;
    public long threadId;
    public boolean isMms;
    public MessageAttachment attachment;
    public String senderName;
    public String senderPhotoUri;

    public Message(long id, String body, int type, ArrayList<Contact> participants, int date, long threadId,
            boolean isMms, MessageAttachment attachment, String senderName, String senderPhotoUri) {
        this.id = id;
        this.body = body;
        this.type = type;
        this.participants = participants;
        this.date = date;
        this.threadId = threadId;
        this.isMms = isMms;
        this.attachment = attachment;
        this.senderName = senderName;
        this.senderPhotoUri = senderPhotoUri;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Message)) {
            return false;
        }
        Message m = (Message) other;
        return id == m.id && type == m.type && date == m.date && threadId == m.threadId && isMms == m.isMms
                && Objects.equals(body, m.body) && Objects.equals(participants, m.participants)
                && Objects.equals(attachment, m.attachment) && Objects.equals(senderName, m.senderName)
                && Objects.equals(senderPhotoUri, m.senderPhotoUri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, body, type, participants, date, threadId, isMms, attachment, senderName, senderPhotoUri);
    }
}
