/*
 * Records a one-star rating on ExitFragment and redraws the five star images. It sets the
 * fragment's hasRating and isFiveStars flags and marks only the first star checked.
 */
package app.ui.actions;

import android.widget.ImageView;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.ExitFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SelectOneStarTask extends Lambda implements Function0 {
    public final ExitFragment fragment;

    public SelectOneStarTask(ExitFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        ExitFragment exitFragment = fragment;
        // hasRating becomes true and isFiveStars false, whatever was selected before.
        exitFragment.hasRating = true;
        exitFragment.isFiveStars = false;
        // findCachedViewById may return null, for example before the view exists; each star is
        // then skipped rather than throwing.
        ImageView imageView = (ImageView) exitFragment.findCachedViewById(R.id.one_star);
        if (imageView != null) {
            imageView.setImageResource(R.drawable.star_checked);
        }
        // Stars two to five are always reset to the off image, so choosing one star after five
        // leaves only the first lit.
        ImageView imageView2 = (ImageView) fragment.findCachedViewById(R.id.two_star);
        if (imageView2 != null) {
            imageView2.setImageResource(R.drawable.ic_star_off);
        }
        ImageView imageView3 = (ImageView) fragment.findCachedViewById(R.id.three_star);
        if (imageView3 != null) {
            imageView3.setImageResource(R.drawable.ic_star_off);
        }
        ImageView imageView4 = (ImageView) fragment.findCachedViewById(R.id.four_star);
        if (imageView4 != null) {
            imageView4.setImageResource(R.drawable.ic_star_off);
        }
        ImageView imageView5 = (ImageView) fragment.findCachedViewById(R.id.five_star);
        if (imageView5 != null) {
            imageView5.setImageResource(R.drawable.ic_star_off);
        }
        return Unit.INSTANCE;
    }
}
