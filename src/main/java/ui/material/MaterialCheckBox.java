/*
 * A check box that wraps its context in a Material theme overlay and can tint its button from
 * theme colors. After construction, onAttachedToWindow applies the theme tint only when the flag
 * is set and no button tint exists yet. setUseMaterialThemeColors switches between that cached
 * tint list and no tint at all.
 */
package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.util.AdUtils;

import com.google.android.material.resources.MaterialResources;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;

import ui.theme.ThemeOverlayHelper;

import com.google.android.material.internal.ThemeEnforcement;

public class MaterialCheckBox extends AppCompatCheckBox {
    // enabled+checked, enabled+unchecked, disabled+checked, disabled+unchecked
    public static final int[][] STATE_SETS = new int[][]{
        {android.R.attr.state_enabled, android.R.attr.state_checked},
        {android.R.attr.state_enabled, -android.R.attr.state_checked},
        {-android.R.attr.state_enabled, android.R.attr.state_checked},
        {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    /**
     * Built once on first use and reused afterwards; it is not rebuilt if the theme attributes
     * change later.
     */
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        // The view is created with the overlay-wrapped context, so the attribute reads below go
        // through getContext() and not the context argument.
        super(ThemeOverlayHelper.wrapWithThemeOverlay(context, attrs, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attrs, R.attr.checkboxStyle);
        Context themedContext = this.getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(themedContext, attrs, R.styleable.MaterialCheckBox, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        // The button tint is applied only when the attribute is actually set.
        if (attributes.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            this.setButtonTintList(MaterialResources.getColorStateList(themedContext, attributes, R.styleable.MaterialCheckBox_buttonTint));
        }

        // useMaterialThemeColors only records the flag here; the theme tint itself is applied in
        // onAttachedToWindow.
        this.useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialTintList == null) {
            // The colors array is indexed the same as STATE_SETS, so colors[i] is the tint for
            // STATE_SETS[i].
            int[][] states = STATE_SETS;
            int[] colors = new int[states.length];
            int colorControlActivated = AdUtils.resolveViewAttr(this, R.attr.colorControlActivated);
            int colorSurface = AdUtils.resolveViewAttr(this, R.attr.colorSurface);
            int colorOnSurface = AdUtils.resolveViewAttr(this, R.attr.colorOnSurface);
            // Factors: 1.0 with colorControlActivated for enabled+checked, 0.54 with
            // colorOnSurface for enabled+unchecked, and 0.38 for both disabled states, each
            // combined with colorSurface.
            colors[0] = AdUtils.withAlphaFactor(colorSurface, colorControlActivated, 1.0F);
            colors[1] = AdUtils.withAlphaFactor(colorSurface, colorOnSurface, 0.54F);
            colors[2] = AdUtils.withAlphaFactor(colorSurface, colorOnSurface, 0.38F);
            colors[3] = AdUtils.withAlphaFactor(colorSurface, colorOnSurface, 0.38F);
            this.materialTintList = new ColorStateList(states, colors);
        }

        return this.materialTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A buttonTint set from XML or from code leaves getButtonTintList non-null, and that tint
        // wins over the theme tint.
        if (this.useMaterialThemeColors && this.getButtonTintList() == null) {
            this.setUseMaterialThemeColors(true);
        }

    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            this.setButtonTintList(this.getMaterialThemeColorsTintList());
        } else {
            // Disabling clears any button tint, including one set from the buttonTint attribute.
            this.setButtonTintList((ColorStateList) null);
        }

    }
}
