package app.sms

import android.content.Context
import app.core.AppPreferences

/** The app's preferences, as AppUtils.getPrefs gives them. */
val Context.prefs: AppPreferences
    get() = AppUtils.getPrefs(this)
