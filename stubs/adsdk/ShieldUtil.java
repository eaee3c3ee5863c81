// Stand-in for the Google Mobile Ads shield factory: create records its arguments in a new ShieldUtil.
package adsdk;

import android.content.Context;

public class ShieldUtil {
    public final Context context;
    public final String name;
    public final Object options;

    private ShieldUtil(Context context, String name, Object options) {
        this.context = context;
        this.name = name;
        this.options = options;
    }

    public static Object create(Context context, String name, Object options) {
        return new ShieldUtil(context, name, options);
    }
}
