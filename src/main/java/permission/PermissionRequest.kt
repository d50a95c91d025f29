package permission

import androidx.fragment.app.Fragment
import com.hjq.permissions.XXPermissions

/** Asks for runtime permissions from a fragment: `with(fragment).permission(p).request { permissions, all -> }`. */
object PermissionRequest {
    fun with(fragment: Fragment): XXPermissions = XXPermissions.with(fragment.requireContext())
}
