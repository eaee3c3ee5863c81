package extensions

import android.database.Cursor

// Column getters by name. Java callers use the file facade extensions.CursorKt.

fun Cursor.getStringValue(key: String) = getString(getColumnIndex(key))

fun Cursor.getLongValue(key: String) = getLong(getColumnIndex(key))

fun Cursor.getIntValue(key: String) = getInt(getColumnIndex(key))
