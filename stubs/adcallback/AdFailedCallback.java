// Stand-in for the Google Mobile Ads failed-load callback holder.
package adcallback;

public class AdFailedCallback {
    public AdLoadListener listener;
}
