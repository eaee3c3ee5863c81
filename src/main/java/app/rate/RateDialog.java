package app.rate;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Holds the settings rate dialog and the star count chosen in it, shared by the star and button
 * actions that RateDialogSetup attaches.
 */
public final class RateDialog {
    private static final int[] STAR_IDS = {
            R.id.one_star_dl, R.id.two_star_dl, R.id.three_star_dl, R.id.four_star_dl, R.id.five_star_dl
    };

    /** Runs after a rating is submitted. */
    public final Function0<Unit> callback;
    public Content dialog;
    /** Stars chosen so far, 0 for none. */
    public int stars;

    public RateDialog(Function0<Unit> callback) {
        this.callback = callback;
    }

    public final Content getDialog() {
        return dialog;
    }

    /** Lights the first count stars of the dialog view, turns the rest off and remembers count. */
    public final void selectStars(View dialogView, int count) {
        this.stars = count;
        for (int i = 0; i < STAR_IDS.length; i++) {
            ImageView star = dialogView.findViewById(STAR_IDS[i]);
            if (star != null) {
                star.setImageResource(i < count ? R.drawable.star_checked : R.drawable.ic_star_off);
            }
        }
    }

    /** The dialog window itself, without a title. */
    public static final class Content extends Dialog {
        public Content(Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }
}
