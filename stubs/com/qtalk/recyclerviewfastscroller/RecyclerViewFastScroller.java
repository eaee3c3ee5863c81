// Stand-in for com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller (fast-scroller library): a FrameLayout
// whose handle ImageView `A` is made when it is set up.
package com.qtalk.recyclerviewfastscroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class RecyclerViewFastScroller extends FrameLayout {
    public static int L;

    /** The handle. */
    public ImageView A;

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        A = new ImageView(context);
        addView(A, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
