package app.ui.actions;

import android.widget.TextView;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.HomeFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CheckEditHomeText extends Lambda<Unit> implements Function0<Unit> {
    public final HomeFragment fragment;

    public CheckEditHomeText(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        // setEditMode is called on every run. It gets true only when Intrinsics.areEqual matches tvEditHome's
        // text against the edit2 string, and false otherwise.
        if (Intrinsics.areEqual(((TextView) this.fragment.findViewCached(R.id.tvEditHome)).getText(), this.fragment.getString(R.string.edit2))) {
            this.fragment.setEditMode(true);
        } else {
            this.fragment.setEditMode(false);
        }
        return Unit.INSTANCE;
    }
}
