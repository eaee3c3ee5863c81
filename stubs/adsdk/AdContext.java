// Stand-in for the Google Mobile Ads loader context: a holder.
package adsdk;

import android.content.Context;

public class AdContext {
    public Context context;
    public ClassLoader classLoader;
    public Object key;
}
