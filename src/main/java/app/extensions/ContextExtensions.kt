/*
 * Kotlin extension functions that pass their receiver as the first argument to the static Java
 * helpers, with default parameter values so callers can leave them out.
 */
package app.extensions

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.helpers.NotificationHelper
import app.util.ViewUtils

// Kotlin forms of the helpers in app.helpers.NotificationHelper and app.util.ViewUtils.

fun Context.queryCursor(
    uri: Uri,
    projection: Array<String>,
    selection: String? = null,
    selectionArgs: Array<String>? = null,
    sortOrder: String? = null,
    showErrors: Boolean = false,
    callback: (Cursor) -> Any?
) = NotificationHelper.queryCursor(this, uri, projection, selection, selectionArgs, sortOrder, showErrors, callback)

/**
 * Passes mask 0, so showToast uses the given length; the Kotlin default LENGTH_SHORT covers the
 * case where it is left out.
 */
fun Context.showToast(id: Int, length: Int = Toast.LENGTH_SHORT) = NotificationHelper.showToast(this, id, length, 0)

fun View.setVisibleIf(visible: Boolean) = ViewUtils.setVisibleIf(this, visible)
