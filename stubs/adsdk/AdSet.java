// Stand-in for a Google Mobile Ads track group: a holder.
package adsdk;

public class AdSet {
    public final AdTrack[] tracks;

    public AdSet(AdTrack[] tracks) {
        this.tracks = tracks;
    }
}
