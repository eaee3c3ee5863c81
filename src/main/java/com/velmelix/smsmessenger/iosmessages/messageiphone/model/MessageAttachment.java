package com.velmelix.smsmessenger.iosmessages.messageiphone.model;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The text and the parts of one MMS, filled part by part while its rows are read.
 */
public final class MessageAttachment {
    public String text = "";
    public ArrayList<Attachment> attachments = new ArrayList<>();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageAttachment)) {
            return false;
        }
        MessageAttachment m = (MessageAttachment) other;
        return Objects.equals(text, m.text) && Objects.equals(attachments, m.attachments);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, attachments);
    }
}
