// Stand-in for y9.h_2 (obfuscated commons library: the contacts helper whose context y9.g_2 loads contacts with).
package y9;

import android.content.Context;

public final class h_2 {
    public final Context context;

    public h_2(Context context) {
        this.context = context;
    }
}
