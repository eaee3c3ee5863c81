package app.ui.actions;

import android.widget.TextView;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import q4.v_2;
import va.a_2;
import wa.h_2;
import ma.j_2;

public final class CheckEditHomeText extends h_2 implements a_2 {
    public final HomeFragment fragment;

    public CheckEditHomeText(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        // setEditMode is called on every run. It gets true only when v_2.a matches tvEditHome's
        // text against the edit2 string, and false otherwise.
        if (v_2.a(((TextView) this.fragment.findCachedViewById(R.id.tvEditHome)).getText(), this.fragment.D(R.string.edit2))) {
            this.fragment.setEditMode(true);
        } else {
            this.fragment.setEditMode(false);
        }
        return j_2.a;
    }
}
