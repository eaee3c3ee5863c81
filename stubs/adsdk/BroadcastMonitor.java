// Stand-in for the Google Mobile Ads broadcast monitor: counts its updates.
package adsdk;

import android.os.Handler;
import android.os.Looper;

public class BroadcastMonitor {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public int updateCount;

    public void update() {
        updateCount++;
    }
}
