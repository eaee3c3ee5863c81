package app.permissions

/**
 * Outcome of a permission request: the permissions granted and those denied.
 */
class PermissionResult(val granted: List<String>, val denied: List<String>)
