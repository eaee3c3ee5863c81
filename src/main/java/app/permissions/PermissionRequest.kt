package app.permissions

import androidx.fragment.app.FragmentActivity
import app.permissions.callbacks.PermissionListener

/**
 * Runtime permissions to ask for on behalf of an activity, and the listeners told when all are granted.
 * PermissionRunner starts the request.
 */
class PermissionRequest(val activity: FragmentActivity?) {
    val permissions = ArrayList<String>()
    val acceptedListeners = mutableListOf<PermissionListener>()

    fun addPermissions(list: List<String>) {
        list.filterNot { it in permissions }.forEach { permissions.add(it) }
    }
}
