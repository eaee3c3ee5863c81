/*
 * A single shared long-click listener that does nothing and returns true, so every long press
 * counts as handled.
 */
package app.adapter;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    public static final ConsumeLongClickListener INSTANCE = new ConsumeLongClickListener();

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
