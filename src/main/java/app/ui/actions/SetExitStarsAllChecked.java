/*
 * Records a five-star rating on the exit screen. It sets hasRating and isFiveStars on the
 * fragment, then shows star_checked on all five star views. Each of the four sibling actions
 * checks the first 5, 4, 3 or 2 stars and draws the rest with ic_star_off, and only this one sets
 * isFiveStars to true.
 */
package app.ui.actions;

import android.widget.ImageView;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.ExitFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SetExitStarsAllChecked extends Lambda implements Function0 {
    public final ExitFragment fragment;

    public SetExitStarsAllChecked(ExitFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        ExitFragment fragment = this.fragment;
        // The flags are set before any view work, so they change even if every star view lookup
        // returns null.
        fragment.hasRating = true;
        fragment.isFiveStars = true;
        ImageView imageView = (ImageView) fragment.findCachedViewById(R.id.one_star);
        // A null lookup result is skipped, and the remaining stars are still updated.
        if (imageView != null) {
            imageView.setImageResource(R.drawable.star_checked);
        }
        ImageView imageView2 = (ImageView) this.fragment.findCachedViewById(R.id.two_star);
        if (imageView2 != null) {
            imageView2.setImageResource(R.drawable.star_checked);
        }
        ImageView imageView3 = (ImageView) this.fragment.findCachedViewById(R.id.three_star);
        if (imageView3 != null) {
            imageView3.setImageResource(R.drawable.star_checked);
        }
        ImageView imageView4 = (ImageView) this.fragment.findCachedViewById(R.id.four_star);
        if (imageView4 != null) {
            imageView4.setImageResource(R.drawable.star_checked);
        }
        ImageView imageView5 = (ImageView) this.fragment.findCachedViewById(R.id.five_star);
        if (imageView5 != null) {
            imageView5.setImageResource(R.drawable.star_checked);
        }
        return Unit.INSTANCE;
    }
}
