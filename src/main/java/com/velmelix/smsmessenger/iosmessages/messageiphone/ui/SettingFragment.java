/*
 * Builds the settings screen. onViewCreated recolors it dark when AppState.isSyncing is set,
 * checks the radio button that matches the stored dark-mode value, hides the ads_all and
 * rlDownThank rows for non-premium users or when a certain package is installed, and attaches a
 * click action object to each row. onResume hides the rate row once the rate prompt has been shown
 * and binds that row to a fresh RateDialog. Every view lookup goes through findCachedViewById,
 * which memoizes views in viewCache; onDestroyView clears that map so a later view hierarchy never
 * gets stale references.
 */
package com.velmelix.smsmessenger.iosmessages.messageiphone.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velmelix.smsmessenger.iosmessages.messageiphone.R;

import app.ui.actions.NavigateToBlockIfSettings;
import app.ui.actions.NavigateToIapIfPurchasable;
import app.ui.actions.NoOpAction;
import app.ui.actions.PopBackSettings;
import app.ui.actions.RateDialogSetup;
import app.ui.actions.SettingClickListener;
import app.ui.actions.SettingsOptionClickListener;
import app.ui.actions.ShareAppLink;
import app.ui.actions.ShowGooglePlayDialog;
import app.ui.actions.ShowInfoDialog;
import app.ui.actions.ShowProVersionToast;
import app.ui.actions.ShowWebsiteDialog;
import app.helpers.NotificationHelper;
import app.util.ViewUtils;
import app.rate.RateDialog;
import app.core.AppPreferences;
import app.core.AppState;
import helpers.BackgroundExecutor;
import app.sms.AppUtils;
import app.util.ComparatorUtils;
import app.util.IconTint;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class SettingFragment extends Fragment {
    /**
     * Shows the reset_upate string as a bottom-aligned toast. DEFAULT_INT (0) serves both as the
     * duration, which equals Toast.LENGTH_SHORT, and as the horizontal offset, while 210 lifts it
     * above the bottom edge in pixels.
     */
    public final void showResetToast() {
        Toast toast = Toast.makeText(requireContext(), getString(R.string.reset_upate), DEFAULT_INT);
        toast.setGravity(Gravity.BOTTOM, DEFAULT_INT, 210);
        toast.show();
    }

    /**
     * Maps layout ids to views already found in the current view. Only non-null results are
     * stored, so the map holds views of a single hierarchy until onDestroyView empties it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, for instance while it is on the back stack; without
        // this clear, lookups after the next onCreateView would return views from the discarded
        // layout.
        viewCache.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new RateDialog is built on every resume and handed to RateDialogSetup, so each resume
        // replaces the rate row's listener with one holding the latest dialog.
        RateDialog cts = new RateDialog(NoOpAction.INSTANCE);
        // Once the rate prompt has been recorded in the preferences, the row is hidden, but the
        // click listener below is still attached either way.
        if (AppUtils.getPrefs(requireContext()).isRateAppPrompted()) {
            RelativeLayout rateApp = (RelativeLayout) findCachedViewById(R.id.rate_app);
            if (rateApp != null) {
                ViewUtils.hide(rateApp);
            }
        }
        RelativeLayout rateApp = (RelativeLayout) findCachedViewById(R.id.rate_app);
        if (rateApp != null) {
            app.sms.ViewUtilsKt.setDebouncedClickListener(rateApp, 500L, new RateDialogSetup(cts,this));
        }
    }

    /**
     * Runs after onCreateView has returned, so getView() is already set and findCachedViewById can
     * resolve ids. Each lookup is null-checked because an id missing from the layout yields null
     * rather than an exception.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RelativeLayout rlNotifications = (RelativeLayout) findCachedViewById(R.id.rlNotifications);
        if (rlNotifications != null) {
            ViewUtils.fadeIn(rlNotifications, BackgroundExecutor.getExecutor());
        }
        RelativeLayout rlNotifications2 = (RelativeLayout) findCachedViewById(R.id.rlNotifications);
        if (rlNotifications2 != null) {
            // The click listener classes take an int that selects the action to run. Indexes 0 to
            // 4 are used by both SettingClickListener and SettingsOptionClickListener, so a row is
            // identified by the class together with its index.
            rlNotifications2.setOnClickListener(new SettingsOptionClickListener(this, 4));
        }
        // Dark colors for the settings screen
        if (AppState.isSyncing) {
            // The root goes black; each list below may contain nulls for ids absent from the
            // layout, and every loop skips them.
            RelativeLayout rootSettingLayout = (RelativeLayout) findCachedViewById(R.id.root_setting);
            if (rootSettingLayout != null) {
                rootSettingLayout.setBackgroundColor(Color.BLACK);
            }
            List<View> listOf = CollectionsKt.listOf(findCachedViewById(R.id.view5xx), findCachedViewById(R.id.view5x), findCachedViewById(R.id.view10), findCachedViewById(R.id.view8), findCachedViewById(R.id.view9), findCachedViewById(R.id.viewBlock), findCachedViewById(R.id.viewBg), findCachedViewById(R.id.viewTu),findCachedViewById(R.id.view92),findCachedViewById(R.id.viewThanks));
            for (View view2 : listOf) {
                if (view2 == null) continue;
                view2.setBackgroundColor(Color.parseColor("#2c2c2e"));
            }
            // Casting a null lookup to RelativeLayout or LinearLayout succeeds and yields null,
            // but an id bound to a view of another type would throw ClassCastException here.
            List<ViewGroup> listOf2 = CollectionsKt.listOf((RelativeLayout) findCachedViewById(R.id.ads_all), (LinearLayout) findCachedViewById(R.id.ll1), (LinearLayout) findCachedViewById(R.id.ll2));
            for (ViewGroup viewGroup : listOf2) {
                if (viewGroup == null) continue;
                viewGroup.setBackgroundResource(R.drawable.button_selector_dark);
            }
            List<ImageView> listOf3 = CollectionsKt.listOf((ImageView) findCachedViewById(R.id.img_next), (ImageView) findCachedViewById(R.id.img_next7), (ImageView) findCachedViewById(R.id.img_next5), (ImageView) findCachedViewById(R.id.img_next6), (ImageView) findCachedViewById(R.id.img_next8), (ImageView) findCachedViewById(R.id.img_next2), (ImageView) findCachedViewById(R.id.img_next72),(ImageView) findCachedViewById(R.id.imgBlock),(ImageView) findCachedViewById(R.id.imgBg),(ImageView) findCachedViewById(R.id.imgTu),(ImageView) findCachedViewById(R.id.img_next62),(ImageView) findCachedViewById(R.id.imgThanks));
            for (ImageView imageView : listOf3) {
                if (imageView == null) continue;
                IconTint.tint(imageView, Color.parseColor("#5c5b60"));
            }
            List<TextView> listOf4 = CollectionsKt.listOf((TextView) findCachedViewById(R.id.tv_ads1), (TextView) findCachedViewById(R.id.tv_display), (TextView) findCachedViewById(R.id.tv_dark), (TextView) findCachedViewById(R.id.tv_light), (TextView) findCachedViewById(R.id.tv_rate), (TextView) findCachedViewById(R.id.tv_share_app), (TextView) findCachedViewById(R.id.tv_rate_us), (TextView) findCachedViewById(R.id.tv_policy), (TextView) findCachedViewById(R.id.tv_auto), (TextView) findCachedViewById(R.id.tv_rate2), (TextView) findCachedViewById(R.id.tvBg),(TextView) findCachedViewById(R.id.tvBlock),(TextView) findCachedViewById(R.id.tvTu),(TextView) findCachedViewById(R.id.tv_rate_us2),(TextView) findCachedViewById(R.id.tvThanks));
            for (TextView textView : listOf4) {
                if (textView == null) continue;
                textView.setTextColor(Color.WHITE);
            }
        }
        AppPreferences preferences = ComparatorUtils.getPreferences(this);
        // Stored mode 0 checks dark_on, 1 checks light_on, and any other value falls through to
        // auto_on; for example, getDarkMode() returning 2 or -1 checks auto_on.
        if (preferences.getDarkMode() == 0) {
            RadioButton rrl4 = (RadioButton) findCachedViewById(R.id.dark_on);
            if (rrl4 != null) {
                rrl4.setChecked(true);
            }
        } else {
            AppPreferences modePreferences = ComparatorUtils.getPreferences(this);
            if (modePreferences.getDarkMode() == 1) {
                RadioButton rrl5 = (RadioButton) findCachedViewById(R.id.light_on);
                if (rrl5 != null) {
                    rrl5.setChecked(true);
                }
            } else {
                RadioButton rrl5 = (RadioButton) findCachedViewById(R.id.auto_on);
                if (rrl5 != null) {
                    rrl5.setChecked(true);
                }
            }
        }
        // Each mode has a label and a radio button, and each gets its own listener: tv_dark uses
        // SettingClickListener 0 while dark_on uses SettingsOptionClickListener 1, so changing one
        // mode's behavior means updating both pairs.
        TextView darkMode = (TextView) findCachedViewById(R.id.tv_dark);
        if (darkMode != null) {
            darkMode.setOnClickListener(new SettingClickListener(this,0));
        }
        TextView lightMode9 = (TextView) findCachedViewById(R.id.tv_light);
        if (lightMode9 != null) {
            lightMode9.setOnClickListener(new SettingsOptionClickListener(this,0));
        }
        TextView autoMode = (TextView) findCachedViewById(R.id.tv_auto);
        if (autoMode != null) {
            autoMode.setOnClickListener(new SettingClickListener(this,1));
        }
        RadioButton darkRrl4 = (RadioButton) findCachedViewById(R.id.dark_on);
        if (darkRrl4 != null) {
            darkRrl4.setOnClickListener(new SettingsOptionClickListener(this,1));
        }
        RadioButton lightRrl5 = (RadioButton) findCachedViewById(R.id.light_on);
        if (lightRrl5 != null) {
            lightRrl5.setOnClickListener(new SettingClickListener(this,2));
        }
        RadioButton autoRrl5 = (RadioButton) findCachedViewById(R.id.auto_on);
        if (autoRrl5 != null) {
            autoRrl5.setOnClickListener(new SettingsOptionClickListener(this,2));
        }
        RelativeLayout blockClickLayout = (RelativeLayout) findCachedViewById(R.id.rlBlock);
        if (blockClickLayout != null) {
            // The block row uses NavigateToBlockIfSettings and, unlike most rows, a 400L interval
            // instead of 500L.
            app.sms.ViewUtilsKt.setDebouncedClickListener(blockClickLayout, 400L, new NavigateToBlockIfSettings(this));
        }
        AppPreferences premiumPreferences = ComparatorUtils.getPreferences(this);
        // For non-premium users, the ads_all and rlDownThank rows are hidden and text_pro gets the
        // literal label Pro Version; premium users keep the layout's defaults.
        if (!premiumPreferences.isPremium()) {
            RelativeLayout adsAll = (RelativeLayout) findCachedViewById(R.id.ads_all);
            if (adsAll != null) {
                ViewUtils.hide(adsAll);
            }
            TextView pro = (TextView) findCachedViewById(R.id.text_pro);
            if (pro != null) {
                pro.setText("Pro Version");
            }

            RelativeLayout rlDownThank = (RelativeLayout) findCachedViewById(R.id.rlDownThank);
            if (rlDownThank != null) {
                ViewUtils.hide(rlDownThank);
            }
        }
        Context ctx = getContext();
        if (ctx != null) {
            // This check is independent of the premium check: if that package is installed, the
            // same two rows are hidden. Both checks only hide and neither shows the rows again, so
            // their order does not matter.
            if (NotificationHelper.isPackageInstalled(ctx, "com.velmelix.thankyou.flashios")) {
                RelativeLayout adsAll = (RelativeLayout) findCachedViewById(R.id.ads_all);
                if (adsAll != null) {
                    ViewUtils.hide(adsAll);
                }

                RelativeLayout rlDownThank = (RelativeLayout) findCachedViewById(R.id.rlDownThank);
                if (rlDownThank != null) {
                    ViewUtils.hide(rlDownThank);
                }
            }
        }
        RelativeLayout iap_click = (RelativeLayout) findCachedViewById(R.id.iap_click);
        if (iap_click != null) {
            // The in-app purchase row, ads_all and the rows below each get an action object
            // holding this fragment; listeners are attached even to rows hidden above.
            app.sms.ViewUtilsKt.setDebouncedClickListener(iap_click, 500L, new NavigateToIapIfPurchasable(this));
        }
        RelativeLayout ads_all = (RelativeLayout) findCachedViewById(R.id.ads_all);
        if (ads_all != null) {
            app.sms.ViewUtilsKt.setDebouncedClickListener(ads_all, 500L, new ShowGooglePlayDialog(this));
        }
        LinearLayout llBack = (LinearLayout) findCachedViewById(R.id.ll_back);
        if (llBack != null) {
            // Back uses the press-scale listener instead of the debounced one, with
            // PopBackSettings performing the navigation.
            app.sms.ViewUtilsKt.setLightPressScaleClickListener(llBack, 500L, new PopBackSettings(this));
        }
        RelativeLayout lltu = (RelativeLayout) findCachedViewById(R.id.rlTu);
        if (lltu != null) {
            app.sms.ViewUtilsKt.setDebouncedClickListener(lltu, 500L, new ShowInfoDialog(this));
        }
        RelativeLayout lltv = (RelativeLayout) findCachedViewById(R.id.rl_feedback);
        app.sms.ViewUtilsKt.setDebouncedClickListener(lltv, 500L, new ShowProVersionToast(this));
        RelativeLayout share = (RelativeLayout) findCachedViewById(R.id.share);
        if (share != null) {
            app.sms.ViewUtilsKt.setDebouncedClickListener(share, 500L, new ShareAppLink(this));
        }
        RelativeLayout ratere = (RelativeLayout) findCachedViewById(R.id.rate_app2);
        if (ratere != null) {
            app.sms.ViewUtilsKt.setDebouncedClickListener(ratere, 500L, new ShowWebsiteDialog(this));
        }
        RelativeLayout priv_app = (RelativeLayout) findCachedViewById(R.id.privacy_app);
        if (priv_app != null) {
            // privacy_app, rl_feedback2 and rlDownThank use plain setOnClickListener, with indexes
            // 3, 3 and 4 of the two listener classes.
            priv_app.setOnClickListener(new SettingClickListener(this,3));
        }
        RelativeLayout feedback2 = (RelativeLayout) findCachedViewById(R.id.rl_feedback2);
        if (feedback2 != null) {
            feedback2.setOnClickListener(new SettingsOptionClickListener(this,3));
        }
        RelativeLayout rlDownThank2 = (RelativeLayout) findCachedViewById(R.id.rlDownThank);
        if (rlDownThank2 != null) {
            rlDownThank2.setOnClickListener(new SettingClickListener(this,4));
        }
        Context context1 = getContext();
        if (context1 != null) {
            // Each card is filled by Glide from a drawable resource; getContext() is null-checked
            // because it returns null once the fragment is detached.
            Glide.with(context1).load(R.drawable.ic_ghiam2).into((RoundedImageView) findCachedViewById(R.id.card1));
        }
        Context context2 = getContext();
        if (context2 != null) {
            Glide.with(context2).load(R.drawable.ic_ghichu).into((RoundedImageView) findCachedViewById(R.id.card2));
        }
        Context context3 = getContext();
        if (context3 != null) {
            Glide.with(context3).load(R.drawable.ic_maytinh2).into((RoundedImageView) findCachedViewById(R.id.card3));
        }
        Context context4 = getContext();
        if (context4 != null) {
            Glide.with(context4).load(R.drawable.favorite_icon).into((RoundedImageView) findCachedViewById(R.id.card4));
        }
    }

    /**
     * Zero, used as the toast duration and horizontal offset in showResetToast.
     */
    public static final int DEFAULT_INT = 0;

    // Finds a view in the fragment's layout and caches it by id
    public View findCachedViewById(int id) {
        // A cache hit returns at once; on a miss it asks the current view. A null result is not
        // cached, whether no view exists yet, onDestroyView has run, or the id is absent, so the
        // next call searches again. For example, the first lookup of R.id.share runs findViewById
        // and stores the row, and later lookups read it from the map.
        Map<Integer, View> cache = viewCache;
        View cachedView = cache.get(id);
        if (cachedView == null) {
            View view = getView();
            cachedView = view == null ? null : view.findViewById(id);
            if (cachedView != null) {
                cache.put(id, cachedView);
            }
        }
        return cachedView;
    }

}
