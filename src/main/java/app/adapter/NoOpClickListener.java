package app.adapter;

import android.view.View;

/**
 * A single shared click listener that ignores clicks; setting it still makes the view clickable.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View v) {
    }
}
