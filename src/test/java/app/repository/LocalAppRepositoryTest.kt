/*
 * Checks that installing, upgrading and deleting a package through Robolectric's package manager
 * shadow is reflected in what PackageLocalApi stores. Each step changes the package manager, then
 * polls the stored list through scanUntil until the change shows, then checks it through a second
 * read path.
 */
package app.repository

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import app.AppTest
import app.apk.remote.PackageLocalApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSigningInfo

/** BOOT-LOCAL-APPS: the installed apps scanned into Room through the app's Koin graph. */
@RunWith(RobolectricTestRunner::class)
class LocalAppRepositoryTest : AppTest() {

    /**
     * A getter, not a stored value, so each access resolves the API from whatever Koin context is
     * current at that moment.
     */
    private val api get() = GlobalContext.get().get<PackageLocalApi>()
    private val packageManager get() = shadowOf(RuntimeEnvironment.getApplication().packageManager)

    /** Robolectric installs the app itself unsigned; a device has no unsigned apps. */
    private fun signTheAppItself() {
        // The package info is edited in place through the shadow, so later scans see the app
        // itself as signed.
        val app = RuntimeEnvironment.getApplication().packageName
        packageManager.getInternalMutablePackageInfo(app).signingInfo = signingInfo()
    }

    /**
     * Every SigningInfo built here carries the same single signature, so the test app and
     * installed test packages are signed alike.
     */
    private fun signingInfo() = SigningInfo().also { Shadow.extract<ShadowSigningInfo>(it).setSignatures(arrayOf(Signature("abcd"))) }

    /**
     * The version name is derived from the code: installed("x", 5) gives "v5". Passing game = true
     * also sets CATEGORY_GAME on the application info.
     */
    private fun installed(pkgName: String, versionCode: Long, game: Boolean = false) = PackageInfo().apply {
        packageName = pkgName
        longVersionCode = versionCode
        versionName = "v$versionCode"
        applicationInfo = ApplicationInfo().apply {
            packageName = pkgName
            if (game) category = ApplicationInfo.CATEGORY_GAME
        }
        signingInfo = signingInfo()
    }

    /** Scans until [test] holds for the stored apps (a scan asked for while one runs is dropped). */
    private suspend fun scanUntil(test: (List<apkbase.LocalApkInfo>) -> Boolean) = withTimeout(20_000) {
        // Reads the stored apps off the calling thread and retries every 100 ms. If test never
        // holds, withTimeout throws after 20 seconds.
        while (!test(withContext(Dispatchers.IO) { api.loadAllPackages() })) {
            api.setScanEnabled(false)
            delay(100)
        }
    }

    @Test
    fun aScanStoresNewAppsUpdatesChangedVersionsAndDropsRemovedOnes() = runBlocking {
        // Without this, the scan would meet the app's own unsigned package first.
        signTheAppItself()
        packageManager.installPackage(installed("test.local.game", 5, game = true))
        scanUntil { list -> list.any { it.pkgName == "test.local.game" } }

        val game = api.findPackage("test.local.game").first()!!
        assertEquals(5L, game.versionCode)
        assertEquals("v5", game.versionName)
        assertTrue(game.isInstalled)

        // Installing the same package name again replaces the version-5 entry. The scan must
        // therefore report version 6, not a second row.
        packageManager.installPackage(installed("test.local.game", 6, game = true))
        scanUntil { list -> list.any { it.pkgName == "test.local.game" && it.versionCode == 6L } }
        assertEquals(listOf("v6"), api.fetchPackageInfos(listOf("test.local.game")).first().map { it.versionName })

        // After deletion the poll waits for the row to disappear, and fetchAllPackages must agree.
        packageManager.deletePackage("test.local.game")
        scanUntil { list -> list.none { it.pkgName == "test.local.game" } }
        assertTrue(api.fetchAllPackages().first().none { it.pkgName == "test.local.game" })
    }
}
