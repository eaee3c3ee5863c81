/*
 * Robolectric tests of MaterialCheckBox tinting: turning theme colors on builds a tint list using
 * the theme's activated color when checked and grey when only enabled, turning them off clears the
 * tint, and turning them on again gives back the same list. Set from XML, the flag tints only once
 * the view is attached, and an explicit buttonTint wins.
 */
package ui.material;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import androidx.appcompat.view.ContextThemeWrapper;
import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MaterialCheckBoxTest {
  final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
  final Context themed = new ContextThemeWrapper(activity, R.style.Theme_MaterialComponents_Light);

  @Test
  public void themeTint() {
    var box = new MaterialCheckBox(themed, null);
    box.setUseMaterialThemeColors(true);
    var tint = box.getButtonTintList();
    int on = android.R.attr.state_enabled, activated = app.util.AdUtils.resolveViewAttr(box, R.attr.colorControlActivated);
    assertEquals(activated, tint.getColorForState(new int[] {on, android.R.attr.state_checked}, 0));
    // Enabled but unchecked maps to the grey rgb(117, 117, 117) under the light theme.
    assertEquals(Color.rgb(117, 117, 117), tint.getColorForState(new int[] {on}, 0));
    box.setUseMaterialThemeColors(false);
    assertNull(box.getButtonTintList());
    box.setUseMaterialThemeColors(true);
    // The same instance comes back, so the tint list is kept rather than rebuilt.
    assertSame(tint, box.getButtonTintList());
  }

  @Test
  public void attachAppliesFlag() {
    var attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.useMaterialThemeColors, "true");
    var box = new MaterialCheckBox(themed, attrs.build());
    // red carries the flag plus an explicit red buttonTint.
    var red = new MaterialCheckBox(themed, attrs.addAttribute(R.attr.buttonTint, "#ff0000").build());
    // Before the view is attached the flag has not yet produced a tint.
    assertNull(box.getButtonTintList());
    activity.setContentView(box);
    // box was replaced by red, yet keeps the tint it got while attached.
    activity.setContentView(red);
    assertNotNull(box.getButtonTintList());
    assertEquals(Color.RED, red.getButtonTintList().getDefaultColor());
  }
}
