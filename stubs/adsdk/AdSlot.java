// Stand-in for a Google Mobile Ads media slot: holds its track (null until known).
package adsdk;

public class AdSlot {
    public AdTrack track;

    public AdTrack getTrack() {
        return track;
    }
}
