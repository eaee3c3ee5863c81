// Stand-in for a class named "ads" in com.android.facebook (outside ads code; only its name tells what
// it did). get(Activity) only counts its calls.
package com.android.facebook;

import android.app.Activity;

public final class ads {
    public static int getCount;

    private ads() {
    }

    public static void get(Activity activity) {
        getCount++;
    }
}
