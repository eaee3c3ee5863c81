package app.ext

import androidx.fragment.app.Fragment
import app.core.AppPreferences
import app.util.ComparatorUtils

/** The app's preferences through the fragment's context; null while the fragment is detached. */
val Fragment.prefsOrNull: AppPreferences?
    get() = ComparatorUtils.getPreferences(this)
