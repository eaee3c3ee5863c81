/*
 * Checks wrapWithThemeOverlay when both materialThemeOverlay and android:theme are given: the
 * wrapper's theme resource is the overlay, but android:theme is applied on top so its values win,
 * and wrapping a context already wrapped returns it unchanged.
 */
package ui.theme;

import static org.junit.Assert.*;

import android.content.Context;
import android.util.TypedValue;
import androidx.appcompat.view.ContextThemeWrapper;
import com.velmelix.smsmessenger.iosmessages.messageiphone.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ThemeOverlayHelperTest {
  final Context app = RuntimeEnvironment.getApplication();

  /**
   * Resolves colorBackground through the context's theme, following references, and returns the
   * raw color.
   */
  static int background(Context c) {
    var v = new TypedValue();
    c.getTheme().resolveAttribute(android.R.attr.colorBackground, v, true);
    return v.data;
  }

  @Test
  public void overlayWithThemeOnTop() {
    var attrs = Robolectric.buildAttributeSet()
        .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark")
        .addAttribute(android.R.attr.theme, "@style/ThemeOverlay.MaterialComponents.Light").build();
    var wrapped = (ContextThemeWrapper) ThemeOverlayHelper.wrapWithThemeOverlay(app, attrs, 0, 0);
    assertEquals(R.style.ThemeOverlay_MaterialComponents_Dark, wrapped.getThemeResId());
    // The light android:theme sets the background despite the dark overlay resource.
    assertEquals(background(new ContextThemeWrapper(app, R.style.ThemeOverlay_MaterialComponents_Light)), background(wrapped));
    assertNotEquals(background(new ContextThemeWrapper(app, R.style.ThemeOverlay_MaterialComponents_Dark)), background(wrapped));
    // An already-wrapped context is returned as is rather than wrapped twice.
    assertSame(wrapped, ThemeOverlayHelper.wrapWithThemeOverlay(wrapped, attrs, 0, 0));
  }
}
