package app

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric

/**
 * The app as Robolectric hosts it: as Android does, it creates the manifest's content providers
 * (androidx.startup, UtilCode, the start-up library's) before the Application's onCreate, which
 * Robolectric leaves out.
 */
class TestApp : App() {
    override fun onCreate() {
        // With meta-data in the manifest, Robolectric leaves the process name out of the app's own
        // ApplicationInfo (its package manager has it); WorkManager runs work only in the process of that name.
        if (applicationInfo.processName == null) applicationInfo.processName = packageManager.getApplicationInfo(packageName, 0).processName
        val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        providers.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        super.onCreate()
    }
}
