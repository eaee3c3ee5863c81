/*
 * Drives the blocked-numbers screen: each test seeds blocked numbers through Device, opens it from
 * settings, then acts on rows and the number dialog. Results are checked two ways: against the
 * drawn RecyclerView through listed and row, and against the provider through blocked. The list
 * reloads in the background, so list checks poll with Device.await.
 */
package com.velmelix.smsmessenger.iosmessages.messageiphone;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.helpers.NotificationHelper;
import app.model.BlockedContact;
import app.sms.AppUtils;

import static com.velmelix.smsmessenger.iosmessages.messageiphone.SettingsTest.click;
import static com.velmelix.smsmessenger.iosmessages.messageiphone.SettingsTest.current;
import static com.velmelix.smsmessenger.iosmessages.messageiphone.SettingsTest.destination;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The blocked numbers screen, opened from the settings row. */
@RunWith(RobolectricTestRunner.class)
public class BlockTest {
    /**
     * Drains background tasks and main-looper posts so no reload from this test runs after the
     * host resets.
     */
    @After
    public void settle() {
        Device.settle();
    }


    /**
     * Numbers are blocked before settings opens, so the screen's first load already sees them.
     */
    private static MainActivity openBlockScreen(String... blocked) {
        MainActivity activity = SettingsTest.home();
        for (String number : blocked) {
            Device.block(number);
        }
        SettingsTest.settings(activity);
        click(activity, R.id.rlBlock);
        assertEquals(R.id.blockFragment, destination(activity));
        return activity;
    }

    private static RecyclerView list(MainActivity activity) {
        return current(activity).requireView().findViewById(R.id.rvBlock);
    }

    /**
     * Reads the provider rather than the screen; each entry's name field carries the number, as
     * the assertions compare it with the typed digits.
     */
    private static List<String> blocked() {
        List<String> numbers = new ArrayList<>();
        for (BlockedContact contact : NotificationHelper.getBlockedNumbers(RuntimeEnvironment.getApplication())) {
            numbers.add(contact.name);
        }
        return numbers;
    }

    /**
     * True only when the adapter holds exactly as many items as numbers given and each row's text
     * matches in order, so a missing or extra entry fails.
     */
    private static boolean listed(MainActivity activity, String... numbers) {
        RecyclerView list = list(activity);
        if (list.getAdapter() == null || list.getAdapter().getItemCount() != numbers.length) {
            return false;
        }
        // The list is not laid out on its own here; a fixed 1080 by 1920 layout binds the view
        // holders that row looks up, which would otherwise be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < numbers.length; i++) {
            if (!numbers[i].equals(((TextView) row(activity, i).findViewById(R.id.tvContact)).getText().toString())) {
                return false;
            }
        }
        return true;
    }

    private static View row(MainActivity activity, int position) {
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types into the open number dialog and saves. */
    private static String save(String number) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.block_number_input);
        // Read before the new text is set, so the caller sees what the dialog opened with: empty
        // for an add, the row's number for an edit.
        String shown = input.getText().toString();
        input.setText(number);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.settle(); // the list reloads: the test may leave the screen next
        return shown;
    }

    @Test
    public void listsAddsAndEditsBlockedNumbersThenGoesBack() {
        MainActivity activity = openBlockScreen("5551234");
        assertTrue(Device.await(() -> listed(activity, "5551234")));

        click(activity, R.id.block_add);
        // The add dialog opens empty, and the new number is appended at the end of the list.
        assertEquals("", save("5559999"));
        assertTrue("the list reloads", Device.await(() -> listed(activity, "5551234", "5559999")));

        // Editing row 0 from 5551234 to 5550000 removes the old entry and appends the new one,
        // leaving 5559999 then 5550000.
        row(activity, 0).findViewById(R.id.root_contacts).performClick();
        assertEquals("the dialog opens on the tapped number", "5551234", save("5550000"));
        assertTrue(Device.await(() -> listed(activity, "5559999", "5550000")));
        assertEquals("the edited number is replaced", Arrays.asList("5559999", "5550000"), blocked());

        // The back icon and the back text each return to settings; the block row is tapped in
        // between to reopen the screen.
        click(activity, R.id.block_back_icon);
        assertEquals(R.id.settingFragment, destination(activity));
        click(activity, R.id.rlBlock);
        click(activity, R.id.block_back_text);
        assertEquals(R.id.settingFragment, destination(activity));
    }

    @Test
    public void emptyingANumberUnblocksItAndAnUnchangedOneStays() {
        // With theme mode 0 stored before the screen opens, a black background and white row text
        // are expected.
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).setDarkMode(0);
        MainActivity activity = openBlockScreen("5551234", "5556666");
        assertTrue(Device.await(() -> listed(activity, "5551234", "5556666")));
        View root = current(activity).requireView();
        assertEquals(Color.BLACK, ((ColorDrawable) root.getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) row(activity, 0).findViewById(R.id.tvContact)).getCurrentTextColor());

        row(activity, 1).findViewById(R.id.root_contacts).performClick();
        // Saving the number unchanged must keep both entries; the 600 ms idle gives any reload
        // time to run before the provider is read.
        save("5556666");
        SettingsTest.idle(600);
        assertEquals(Arrays.asList("5551234", "5556666"), blocked());

        row(activity, 0).findViewById(R.id.root_contacts).performClick();
        // Saving an empty field unblocks the number instead of storing a blank entry.
        save("");
        assertTrue(Device.await(() -> listed(activity, "5556666")));
        assertEquals(Arrays.asList("5556666"), blocked());
    }
}
