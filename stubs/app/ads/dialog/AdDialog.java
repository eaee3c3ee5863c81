// Stand-in for the Google Mobile Ads debug-menu dialog owner (not a Dialog): records shows, dismissals
// and the gesture the menu set.
package app.ads.dialog;

import android.app.Activity;

import com.google.android.gms.internal.ads.k3_2;

public class AdDialog {
    public Activity activity;
    public int state;
    public final GestureSettings gestureSettings = new GestureSettings();
    public int showCount;
    public int dismissCount;

    public void show(Activity activity) {
        showCount++;
    }

    public void dismiss() {
        dismissCount++;
    }

    public static class GestureSettings {
        public k3_2 gesture;
        public boolean persisted;

        public void setGesture(k3_2 gesture, boolean persist) {
            this.gesture = gesture;
            this.persisted = persist;
        }
    }
}
