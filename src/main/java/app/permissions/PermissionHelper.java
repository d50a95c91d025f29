/*
 * Static helpers for Android permission state: whether the app may post notifications, whether one
 * runtime permission is granted, and factories that tie a PermissionRequester to a fragment or an
 * activity.
 */
package app.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class PermissionHelper {

    /**
     * 是否有 通知权限
     */
    public static boolean isNotificationEnabled(@NonNull Context context) {
        // Reads the app's notification setting through NotificationManagerCompat rather than
        // checking a runtime permission.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static PermissionRequester forFragment(@NonNull Fragment fragment) {
        return new PermissionRequester(fragment);
    }

    public static PermissionRequester forActivity(@NonNull FragmentActivity activity) {
        return new PermissionRequester(activity);
    }

    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        // Any result other than PERMISSION_GRANTED, including a denial, returns false.
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
