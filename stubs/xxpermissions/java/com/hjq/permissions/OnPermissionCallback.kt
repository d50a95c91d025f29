// Stands in for XXPermissions (com.hjq.permissions), which no registry serves: only what the app calls.
package com.hjq.permissions

/** Hears the permissions granted by a request, and whether all asked for were granted. */
fun interface OnPermissionCallback {
    fun onGranted(permissions: List<String>, allGranted: Boolean)
}
