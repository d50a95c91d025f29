package app

import android.content.ComponentName
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplicationPackageManager

/**
 * Robolectric, the app's host here, answers getProviderInfo(component, int) but not the API 33
 * overload with ComponentInfoFlags that AppInitializer calls; this hands that one on to it.
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
class ProviderInfoFlagsShadow : ShadowApplicationPackageManager() {
    @Implementation(minSdk = 33)
    protected fun getProviderInfo(component: ComponentName, flags: PackageManager.ComponentInfoFlags): ProviderInfo =
        getProviderInfo(component, flags.value.toInt())
}
