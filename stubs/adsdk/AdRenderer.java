// Stand-in for the Google Mobile Ads renderer: remote is the remote side it releases.
package adsdk;

public class AdRenderer {
    public Remote remote;

    public interface Remote {
        void release();
    }
}
