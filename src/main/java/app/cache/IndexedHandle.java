/*
 * Immutable value holder that pairs a Participant with an int index and a long timestamp, all
 * fixed once by the constructor.
 */
package app.cache;

import data.Participant;

public final class IndexedHandle {
    public final Participant participant;

    public final int index;

    public final long timestamp;

    public IndexedHandle(Participant participant, int index, long timestamp) {
        this.participant = participant;
        this.index = index;
        this.timestamp = timestamp;
    }
}
