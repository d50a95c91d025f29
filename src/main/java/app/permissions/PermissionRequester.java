package app.permissions;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for runtime permissions on behalf of a fragment or an activity.
 */
public class PermissionRequester {

    public PermissionRequester(@NonNull Fragment fragment) {
    }

    public PermissionRequester(@NonNull FragmentActivity activity) {
    }
}
