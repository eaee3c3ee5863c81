/*
 * The constructor builds and shows an alert dialog around one text field. Its OK handler compares
 * the trimmed input with the old contact, then deletes the old row, inserts the new number, or
 * does both before dismissing and calling back.
 */
package app.dialogs;

import android.app.Activity;
import android.content.ContentUris;
import android.provider.BlockedNumberContract;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;

import app.helpers.NotificationHelper;
import app.model.BlockedContact;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Enters a number to block, or edits a blocked one (a null contact adds a new number). Saving a
 * changed number replaces the old one in the blocked list, saving it emptied unblocks it; then the
 * callback runs.
 */
public final class BlockNumberDialog {
    public final AlertDialog dialog;

    public BlockNumberDialog(Activity activity, BlockedContact contact, Function0<Unit> callback) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_block_number, null);
        EditText input = view.findViewById(R.id.block_number_input);
        if (contact != null) {
            input.setText(contact.name);
            // Puts the cursor after the prefilled number, so typing continues from its end.
            input.setSelection(input.getText().length());
        }
        this.dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.block_number_title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    String number = input.getText().toString().trim();
                    // With no contact, every entry counts as changed. For example, contact "555"
                    // with input " 555 " trims to "555", which is unchanged, so nothing is deleted
                    // or inserted and only the callback runs.
                    boolean changed = contact == null || !number.equals(contact.name);
                    if (contact != null && changed) {
                        // The old row is removed by its provider id before the new number is
                        // inserted, so an edited entry ends up as one row.
                        activity.getContentResolver().delete(ContentUris.withAppendedId(
                                BlockedNumberContract.BlockedNumbers.CONTENT_URI, contact.id), null, null);
                    }
                    // Empty input after a delete leaves the number unblocked, and empty input with
                    // no contact adds nothing.
                    if (!number.isEmpty() && changed) {
                        NotificationHelper.blockNumber(activity, number);
                    }
                    d.dismiss();
                    // The callback runs after dismissal whether or not anything changed.
                    callback.invoke();
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> d.dismiss())
                .create();
        this.dialog.show();
    }
}
