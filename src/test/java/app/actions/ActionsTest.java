/*
 * Checks under Robolectric that clicking a license item starts an ACTION_VIEW intent whose data
 * string is the text of the license's urlId resource.
 */
package app.actions;

import static org.junit.Assert.*;

import android.content.Intent;
import com.simplemobiletools.commons.activities.LicenseActivity;
import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import com.simplemobiletools.commons.models.License;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ActionsTest {
  @Test
  public void licenseClickOpensUrl() throws Exception {
    LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class).setup().get();
    License license = new License();
    license.urlId = R.string.insert_pattern; // any string stands in for the URL
    new ItemClickListener(activity, license).onClick(null);
    Intent started = null;
    // Polls up to 300 times with 10 ms sleeps, about 3 seconds, so the result does not depend on
    // when the click starts the activity.
    for (int i = 0; i < 300 && (started = Shadows.shadowOf(activity).peekNextStartedActivity()) == null; i++) Thread.sleep(10);
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    assertEquals(activity.getString(license.urlId), started.getDataString());
  }
}
