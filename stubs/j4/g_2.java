// Stand-in for the Google Mobile Ads AdView (obfuscated j4.g_2).
package j4;

import android.content.Context;

public class g_2 extends com.google.android.gms.ads.b_2 {
    public g_2(Context context) {
        super(context);
    }
}
