package app.core;

import android.content.Context;
import android.graphics.Color;

import app.prefs.BasePreferences;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Typed accessors over the inherited preferences store. Every setter writes with apply(), so the
 * change is queued to disk asynchronously and not committed before returning.
 */
public final class AppPreferences extends BasePreferences {

    public AppPreferences(Context context) {
        super(context);
    }

    public final boolean isLoadAd() {
        return preferences.getBoolean("loadAd", false);
    }

    public final void setLoadAd(boolean value) {
        preferences.edit().putBoolean("loadAd", value).apply();
    }

    public final int getDarkMode() {
        // Returns 1 when no mode has been stored yet.
        return preferences.getInt("darkMode", 1);
    }

    public final void setDarkMode(int value) {
        preferences.edit().putInt("darkMode", value).apply();
    }

    public final boolean isPremium() {
        // The stored flag is read but its value is ignored
        preferences.getBoolean("pu", true);
        return false;
    }

    public final void setPremium(boolean value) {
        preferences.edit().putBoolean("pu", value).apply();
    }

    public final boolean isRateAppPrompted() {
        return preferences.getBoolean("RATE_APP", false);
    }

    public final Set<String> getPinnedConversations() {
        // An absent key yields a new empty set, so the result is never null.
        Set<String> stringSet = preferences.getStringSet("pinned_conversations", new HashSet<String>());
        Intrinsics.checkNotNull(stringSet);
        return stringSet;
    }

    /** How many times the main screen was created; MainActivity counts up "app_run_count". */
    public final int getOpenCount() {
        return preferences.getInt("app_run_count", 0);
    }

    /** Ads are shown until billing reports an owned in-app purchase. */
    public final boolean shouldShowAds() {
        return preferences.getBoolean("showAds", true);
    }

    public final void setShowAds(boolean value) {
        preferences.edit().putBoolean("showAds", value).apply();
    }

    public final boolean isAdsEnabled() {
        return preferences.getBoolean("adsEnabled", false);
    }

    public final boolean isBackAdEnabled() {
        return preferences.getBoolean("backAdEnabled", false);
    }

    /** Whether a full-screen ad is loading; process state, kept in AppState rather than stored. */
    public final void setLoadingAds(boolean value) {
        AppState.isLoadingAds = value;
    }

    /** Text colour for names on the current background: white on the dark colours. */
    public final int getTextColor() {
        return AppState.isSyncing ? Color.WHITE : Color.BLACK;
    }
}
