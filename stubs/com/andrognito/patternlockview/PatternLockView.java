// Stand-in for com.andrognito.patternlockview.PatternLockView (PatternLockView library): a plain View holding the
// drawn pattern (the dot indexes); j() clears it.
package com.andrognito.patternlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class PatternLockView extends View {
    public final ArrayList<Integer> pattern = new ArrayList<>();

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Clears the pattern. */
    public void j() {
        pattern.clear();
        invalidate();
    }
}
