// Stand-in for com.simplemobiletools.commons.views.PatternTab (commons library security tab): a view group holding
// the pattern view (R.id.pattern_lock_view) and its title (R.id.pattern_lock_title), with the stored pattern `q`
// ("" = none) and the pattern being drawn `p`.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;

public class PatternTab extends RelativeLayout {
    public static int t;

    public String p = "";
    public String q = "";

    public PatternTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tab_pattern, this, true);
    }

    /** The child with this id. */
    public View a(int id) {
        return findViewById(id);
    }
}
