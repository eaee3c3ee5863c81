// Stand-in for pickers.ChoiceDialog (commons library: the single-choice dialog). It shows itself on construction;
// a pick closes it and calls the callback with the item's value.
package pickers;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import models.ChoiceItem;

public final class ChoiceDialog {
    /**
     * Mask bits mark defaulted arguments (Kotlin style): 4 checkedId (-1, none checked), 8 titleId (none),
     * 16 showOk (false: a tap picks), 32 onCancel (null). With showOk the OK button picks the checked item.
     */
    public ChoiceDialog(Activity activity, ArrayList<ChoiceItem> items, int checkedId, int titleId, boolean showOk,
                        Function0<?> onCancel, Function1<Object, ?> onPick, int mask) {
        if ((mask & 4) != 0) checkedId = -1;
        if ((mask & 8) != 0) titleId = 0;
        if ((mask & 16) != 0) showOk = false;
        if ((mask & 32) != 0) onCancel = null;
        String[] titles = new String[items.size()];
        int checked = -1;
        for (int i = 0; i < items.size(); i++) {
            titles[i] = items.get(i).title;
            if (items.get(i).id == checkedId) checked = i;
        }
        final boolean pickOnTap = !showOk;
        final Function0<?> cancel = onCancel;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(titles, checked, (d, which) -> {
                    if (pickOnTap) {
                        d.dismiss();
                        onPick.invoke(items.get(which).value);
                    }
                });
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        if (showOk) {
            builder.setPositiveButton(android.R.string.ok, (d, which) -> {
                int position = ((AlertDialog) d).getListView().getCheckedItemPosition();
                if (position >= 0) {
                    onPick.invoke(items.get(position).value);
                }
            });
        }
        if (cancel != null) {
            builder.setOnCancelListener(d -> cancel.invoke());
        }
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
