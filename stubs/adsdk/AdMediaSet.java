// Stand-in for a Google Mobile Ads track-group array: a holder.
package adsdk;

public class AdMediaSet {
    public final AdSet[] sets;

    public AdMediaSet(AdSet[] sets) {
        this.sets = sets;
    }
}
