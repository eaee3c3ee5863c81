/*
 * Holds one conversation-list row as a mutable object with public fields. The constructor sets
 * every field except pinned. pinned starts false and is set afterwards. Because equals, hashCode
 * and toString all include pinned, a pinned thread compares unequal to an otherwise identical
 * unpinned copy.
 */
package com.velmelix.smsmessenger.iosmessages.messageiphone.model;

import java.util.Objects;

/**
 * One thread as the conversation list shows it; a row of the local conversations table, keyed by
 * threadId. date is in seconds. Equality and toString cover every field, so a changed thread
 * compares unequal.
 */
public final class Conversation {
    public long threadId;
    public String snippet;
    /**
     * Holds seconds as an int, which stays below 2,147,483,647. A millisecond value such as
     * 1,700,000,000,000 would overflow, so it must be divided by 1000 before it is stored here.
     */
    public int date;
    public boolean read;
    public String title;
    public String photoUri;
    public boolean isGroupConversation;
    public String phoneNumber;
    /**
     * Not a constructor argument, so every new Conversation starts unpinned (false) until this
     * field is assigned.
     */
    public boolean pinned;

    public Conversation(long threadId, String snippet, int date, boolean read, String title, String photoUri,
            boolean isGroupConversation, String phoneNumber) {
        this.threadId = threadId;
        this.snippet = snippet;
        this.date = date;
        this.read = read;
        this.title = title;
        this.photoUri = photoUri;
        this.isGroupConversation = isGroupConversation;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Conversation)) {
            return false;
        }
        Conversation c = (Conversation) other;
        // Compares primitives with == and the four strings with Objects.equals. A null snippet,
        // title, photoUri or phoneNumber therefore matches only another null.
        return threadId == c.threadId && date == c.date && read == c.read
                && isGroupConversation == c.isGroupConversation && pinned == c.pinned
                && Objects.equals(snippet, c.snippet) && Objects.equals(title, c.title)
                && Objects.equals(photoUri, c.photoUri) && Objects.equals(phoneNumber, c.phoneNumber);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, pinned included, so equal
        // conversations always share a hash.
        return Objects.hash(threadId, snippet, date, read, title, photoUri, isGroupConversation, phoneNumber, pinned);
    }

    @Override
    public String toString() {
        // Concatenates the strings as they are, so a null field prints as the text null.
        return "Conversation(threadId=" + threadId + ", snippet=" + snippet + ", date=" + date + ", read=" + read
                + ", title=" + title + ", photoUri=" + photoUri + ", isGroupConversation=" + isGroupConversation
                + ", phoneNumber=" + phoneNumber + ", pinned=" + pinned + ")";
    }
}
