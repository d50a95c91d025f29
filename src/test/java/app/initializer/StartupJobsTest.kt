package app.initializer

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import api.PublicService
import app.AppTest
import app.apk.remote.PackageLocalApi
import app.filter.FilterList
import app.repository.UserRepositoryImpl
import app.kind.UserService
import com.lantalin.lib.dns.IpBlockConfig
import common.CommonRepository
import config.AppConfig
import home.notice.HomeNoticeInfo
import home.notice2.HomeNoticeMapper
import com.lantalin.ui.element.traditional.page.home.HomeActivity
import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSigningInfo
import prefs.CryptoUtils
import retrofit2.HttpException
import zenvivo.AlbumDetailVM
import zenvivo.IpRangeSplitter

/**
 * The start-up jobs: the stored account signed in again and the IP probe run from the app's start;
 * the sign-in call, the installed-apps report and the home notice have no start-up entry in the
 * code and run as calls through the app's Koin graph. (Timeout reports and URL signing:
 * NetworkLayerTest; the app's update: UpdateRepositoryTest.)
 */
@RunWith(RobolectricTestRunner::class)
class StartupJobsTest : AppTest() {

    private val koin get() = GlobalContext.get()

    /** Runs [check] with the main looper idled until it gives a value, for up to 20 s. */
    private fun <T : Any> eventually(check: () -> T?): T? = (1..400).firstNotNullOfOrNull {
        shadowOf(Looper.getMainLooper()).idle()
        check() ?: null.also { Thread.sleep(50) }
    }

    @Test
    fun aStoredAccountIsSignedInAgainAtStartAndItsProfileLoaded() {
        val me = backend.users.add("returning-${System.nanoTime()}", "Returning").userId
        signInAs(me)

        // The app starts again, now with the account stored by its last run.
        AppInitializer.start2(RuntimeEnvironment.getApplication())

        val user = koin.get<UserService>()
        val credentials = runBlocking { withTimeout(20_000) { user.getFilters().first { it.userId == me } } }
        assertEquals(FilterList(me, "account-$me", backend.users.tokenOf(me)), credentials)
        assertEquals("Returning", eventually { user.getCachedUserInfo().takeIf { it.userId == me }?.nick })
    }

    @Test
    fun aFreshStartSignsTheDeviceInAndLoadsTheBootData() = runBlocking {
        // This test's start found no stored account: the device signed in as a new user of the stand-in.
        awaitUntil("the device's sign-in") { CryptoUtils.isLoggedIn() }
        val device = backend.users.userOf(CryptoUtils.getToken())
        assertNotNull(backend.users.get(device))
        assertEquals(device, koin.get<UserService>().getCurrentUserProfile().first().userId)
        assertEquals(device, CryptoUtils.getUserId())

        // The next start loads the boot data the server has then.
        val boot = mapOf("first" to "f-${System.nanoTime()}", "second" to "s-1", "third" to "t-1")
        backend.storeAndCommon.bootInfo = boot
        AppInitializer.start2(RuntimeEnvironment.getApplication())
        awaitUntil("the boot data") { AppConfig.first() == boot["first"] }
        assertEquals(listOf("s-1", "t-1"), listOf(AppConfig.second(), AppConfig.third()))
    }

    @Test
    fun bootDataMissingAPartIsKeptWithoutIt() = runBlocking {
        backend.storeAndCommon.bootInfo = mapOf("first" to "only-first", "second" to "only-second")
        koin.get<CommonRepository>().getInitData().first()
        assertEquals("only-first", AppConfig.first())
        assertNull(AppConfig.third())
    }

    @Test
    fun aServerErrorOnTheLaunchersProfileRefreshIsDropped() {
        // A stored account the server doesn't know (yet): its profile is a server error.
        val me = "unknown-${System.nanoTime()}"
        signInAs(me)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val refresh = { CoroutineScope(Dispatchers.IO).launch { UserRepositoryImpl.requestRefresh() } }
        val failed = refresh()
        awaitUntil("the failed refresh") { failed.isCompleted }

        backend.users.add(me, "Known")
        refresh()
        awaitUntil("the next refresh") { koin.get<UserService>().getCachedUserInfo().nick == "Known" }
        home.pause().stop().destroy()
    }

    @Test
    fun theIpProbeStartedWithTheAppPingsOnlyTheServersAddressOnThisMachine() {
        val host = backend.host.substringBefore(":")
        val reached = eventually { AlbumDetailVM.reachableIps(host).ifEmpty { null } }
        assertNotNull("the probe reached the server's address", reached)
        assertTrue(reached!!.all { InetAddress.getByName(it).isLoopbackAddress })
    }

    @Test
    fun theProbePicksOneAddressPerBlockOfTwoHundredFiftySixUpToTheLimit() {
        val four = IpRangeSplitter.splitConfig(IpBlockConfig("10.1.0.0/22", "d"), 10)
        assertEquals(listOf("10.1.0.", "10.1.1.", "10.1.2.", "10.1.3."), four.map { it.substringBeforeLast(".") + "." })
        // .0 and .1 are never picked.
        assertTrue(four.none { it.endsWith(".0") || it.endsWith(".1") })
        assertEquals(10, IpRangeSplitter.splitConfig(IpBlockConfig("10.2.0.0/16", "d"), 10).size)
    }

    @Test
    fun installedAppsAreScannedIntoTheDatabaseAndReportedToTheServer() {
        val me = backend.users.add("scanner-${System.nanoTime()}", "Scanner").userId
        signInAs(me)
        val signing = SigningInfo().also { Shadow.extract<ShadowSigningInfo>(it).setSignatures(arrayOf(Signature("abcd"))) }
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packageManager.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().packageName).signingInfo = signing
        packageManager.installPackage(PackageInfo().apply {
            packageName = "test.start.app"
            longVersionCode = 3
            versionName = "v3"
            applicationInfo = ApplicationInfo().apply { packageName = "test.start.app" }
            signingInfo = signing
        })

        // Enabled, the scan starts 10 s later and reports the list even when nothing changed.
        koin.get<PackageLocalApi>().setScanEnabled(true)
        val reported = eventually { backend.startup.installedApps[me] } ?: (1..100).firstNotNullOfOrNull {
            backend.startup.installedApps[me] ?: null.also { Thread.sleep(100) }
        }
        assertTrue(runBlocking(Dispatchers.IO) { koin.get<PackageLocalApi>().loadAllPackages() }.any { it.pkgName == "test.start.app" })
        val app = reported!!.single { it["pkgName"].asString == "test.start.app" }
        assertEquals(3L, app["size"].asLong)
        assertEquals("not a system app", 2, app["channelType"].asInt)
    }

    @Test
    fun theHomeNoticeComesFromTheServerWithItsLinks() = runBlocking {
        backend.startup.notice = mapOf("id" to "n1", "title" to "Maintenance", "content" to "Tonight", "url" to listOf("https://example.com/n1"))
        val notice = HomeNoticeMapper.map(koin.get<PublicService>().getNotice())
        assertEquals(HomeNoticeInfo("n1", "Maintenance", "Tonight", listOf("https://example.com/n1")), notice)

        backend.startup.notice = null
        assertEquals(404, assertThrows(HttpException::class.java) { runBlocking { koin.get<PublicService>().getNotice() } }.code())
    }
}
