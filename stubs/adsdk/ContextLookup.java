// Stand-in for a Google Mobile Ads context-keyed lookup: delegate answers lookup(Context).
package adsdk;

import android.content.Context;

public class ContextLookup {
    public Delegate delegate;

    public ContextLookup(Delegate delegate) {
        this.delegate = delegate;
    }

    public interface Delegate {
        Object lookup(Context context);
    }
}
