// Stand-in for com.simplemobiletools.commons.views.BiometricIdTab (commons library security tab): only the type
// ClickHandler's click branch casts to.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BiometricIdTab extends RelativeLayout {
    public BiometricIdTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
