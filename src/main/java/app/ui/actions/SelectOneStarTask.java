package app.ui.actions;

import android.widget.ImageView;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.ExitFragment;

public final class SelectOneStarTask extends wa.h_2 implements va.a_2 {
    public final ExitFragment fragment;

    public SelectOneStarTask(ExitFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        ExitFragment exitFragment = fragment;
        exitFragment.hasStarRating = true;
        exitFragment.canSubmit = false;
        ImageView imageView = (ImageView) exitFragment.findCachedViewById(R.id.one_star);
        if (imageView != null) {
            imageView.setImageResource(R.drawable.star_checked);
        }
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
        return ma.j_2.a;
    }
}
