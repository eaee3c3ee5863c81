// Stand-in for the commons library's View visibility helpers.
package com.simplemobiletools.commons.extensions;

import android.view.View;

public final class Views {
    private Views() {
    }

    /** Hides the view (GONE). */
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
