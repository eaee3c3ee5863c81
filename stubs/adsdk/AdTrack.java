// Stand-in for a Google Mobile Ads media track.
package adsdk;

public class AdTrack {
    public String mimeType;
}
