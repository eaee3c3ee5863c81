// Stand-in for a Google Mobile Ads timeline event: holds its duration.
package adsdk;

public class AdEvent {
    public static final AdEvent DEFAULT = new AdEvent(0L);

    public final long duration;

    public AdEvent(long duration) {
        this.duration = duration;
    }
}
