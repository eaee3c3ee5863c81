package app.core;

import android.content.Context;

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
}
