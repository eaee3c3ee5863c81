package app.permissions.callbacks

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.permissions.PermissionRequest
import app.permissions.PermissionResult
import java.util.concurrent.atomic.AtomicInteger

/**
 * Starts a permission request. Permissions already held are not asked again; when all are granted the request's
 * accepted listeners run, when any is denied the onDenied block runs. The results come back through the
 * activity's result registry, so the activity needs no permission callback of its own.
 */
class PermissionRunner(private val request: PermissionRequest) {

    fun onDenied(block: (PermissionResult) -> Unit) {
        val activity = request.activity ?: return
        val wanted = request.permissions.toList()
        val missing = wanted.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            deliver(PermissionResult(wanted, emptyList()), block)
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permission_request_" + nextKey.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { grants ->
            launcher?.unregister()
            val denied = missing.filter { grants[it] != true }
            deliver(PermissionResult(wanted - denied, denied), block)
        }
        launcher.launch(missing.toTypedArray())
    }

    private fun deliver(result: PermissionResult, onDenied: (PermissionResult) -> Unit) {
        if (result.denied.isEmpty()) {
            request.acceptedListeners.toList().forEach { it.onAccepted(result) }
        } else {
            onDenied(result)
        }
    }

    private companion object {
        val nextKey = AtomicInteger()
    }
}
