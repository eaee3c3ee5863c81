// Stand-in for the Google Mobile Ads completion callback holder.
package adcallback;

import adsdk.AdListener;

public class AdCompleteCallback {
    public AdListener listener;
}
