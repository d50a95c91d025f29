// Stands in for XXPermissions (com.hjq.permissions), which no registry serves: only what the app calls.
package com.hjq.permissions

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/**
 * Asks for runtime permissions: granted ones are reported at once; otherwise, from an activity,
 * the system is asked (through PermissionX) and the granted ones reported.
 */
class XXPermissions private constructor(private val context: Context) {
    private val permissions = mutableListOf<String>()

    fun permission(permission: String) = apply { permissions += permission }

    fun request(callback: OnPermissionCallback) {
        val granted = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        val activity = findActivity(context)
        if (granted.size == permissions.size || activity == null) {
            if (granted.isNotEmpty()) callback.onGranted(granted, granted.size == permissions.size)
            return
        }
        PermissionX.init(activity).permissions(permissions).request { allGranted, grantedList, _ ->
            if (grantedList.isNotEmpty()) callback.onGranted(grantedList, allGranted)
        }
    }

    private fun findActivity(context: Context): FragmentActivity? = when (context) {
        is FragmentActivity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = XXPermissions(context)
    }
}
