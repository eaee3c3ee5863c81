/*
 * Holds one MMS part as a mutable object with public fields. getUri turns the stored text back
 * into a platform Uri each time it is called. equals and hashCode compare every field, so two
 * parts are equal only when all seven fields match.
 */
package com.velmelix.smsmessenger.iosmessages.messageiphone.model;

import android.net.Uri;

import java.util.Objects;

/**
 * One MMS part: its content uri (kept as text, so Gson can store it), type, measured size and the
 * source name the SMIL layout gave it.
 */
public final class Attachment {
    public Long id;
    public long threadId;
    public String uri;
    public String mimetype;
    public int width;
    public int height;
    public String filename;

    /**
     * Stores each argument as given with no checks, so id, uri, mimetype and filename may be null.
     */
    public Attachment(Long id, long threadId, String uri, String mimetype, int width, int height, String filename) {
        this.id = id;
        this.threadId = threadId;
        this.uri = uri;
        this.mimetype = mimetype;
        this.width = width;
        this.height = height;
        this.filename = filename;
    }

    /**
     * Parses the current text on each call, so a change to uri shows up on the next call.
     */
    public Uri getUri() {
        return Uri.parse(uri);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Attachment)) {
            return false;
        }
        Attachment a = (Attachment) other;
        // id is a boxed Long, so it is compared with Objects.equals like the strings. Two null ids
        // count as equal.
        return threadId == a.threadId && width == a.width && height == a.height && Objects.equals(id, a.id)
                && Objects.equals(uri, a.uri) && Objects.equals(mimetype, a.mimetype)
                && Objects.equals(filename, a.filename);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields equals compares, so equal parts always share a hash.
        return Objects.hash(id, threadId, uri, mimetype, width, height, filename);
    }
}
