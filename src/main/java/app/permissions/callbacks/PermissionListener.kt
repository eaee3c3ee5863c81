package app.permissions.callbacks

import app.permissions.PermissionResult

/**
 * Runs the block with the result when every permission asked for is granted.
 */
class PermissionListener(private val block: (PermissionResult) -> Unit) {
    fun onAccepted(result: PermissionResult) = block(result)
}
