// Stand-in for x9.k_2 (obfuscated commons library: View visibility helpers).
package x9;

import android.view.View;

public final class k_2 {
    private k_2() {
    }

    /** Hides the view (GONE). */
    public static void a(View view) {
        view.setVisibility(View.GONE);
    }

    /** Hides the view (GONE). */
    public static void b(View view) {
        view.setVisibility(View.GONE);
    }
}
