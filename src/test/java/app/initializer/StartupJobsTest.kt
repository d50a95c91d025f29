/*
 * Drives the app's start-up jobs under Robolectric against the backend from AppTest: restoring a
 * stored sign-in, loading boot data into AppConfig, dropping a failed profile refresh, probing IP
 * addresses, scanning installed apps and showing the home notice. Most tests call
 * AppInitializer.start2 again or build HomeActivity, then poll with eventually or awaitUntil,
 * since the jobs finish on background coroutines and post to the main looper. Data goes from
 * backend fields the test sets, through the app's Koin-provided services, into CryptoUtils,
 * AppConfig, the local package store or views, where the assertions read it. Ids with a
 * System.nanoTime suffix keep tests from seeing each other's accounts.
 */
package app.initializer

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import api.AuthApi
import api.PublicService
import app.AppTest
import app.apk.remote.PackageLocalApi
import app.apk.source.AppDataSource
import app.filter.FilterList
import app.repository.UserRepositoryImpl
import app.kind.UserService
import com.lantalin.lib.dns.IpBlockConfig
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.page.home.HomeActivity
import com.lantalin.ui.element.traditional.web.WebArgs
import java.io.File
import common.CommonRepository
import config.AppConfig
import home.notice.HomeNoticeInfo
import home.notice2.HomeNoticeMapper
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
import zenvivo.AlbumDetailVM
import zenvivo.IpRangeSplitter

/**
 * The start-up jobs: the stored account signed in again, the IP probe and the installed-apps scan run
 * from the app's start; the sign-in call has no start-up entry in the code and runs as a call through
 * the app's Koin graph; the home notice shows on the launcher. (Timeout reports and URL signing:
 * NetworkLayerTest; the app's update: UpdateRepositoryTest.)
 */
@RunWith(RobolectricTestRunner::class)
class StartupJobsTest : AppTest() {

    /**
     * A getter, so each use reads the Koin context current at that moment rather than one captured
     * when the test object was built.
     */
    private val koin get() = GlobalContext.get()

    /** Runs [check] with the main looper idled until it gives a value, for up to 20 s. */
    private fun <T : Any> eventually(check: () -> T?): T? = (1..400).firstNotNullOfOrNull {
        // Idling runs whatever the background jobs posted to the main thread before the check
        // reads it.
        shadowOf(Looper.getMainLooper()).idle()
        // A null check sleeps 50 ms and yields null, so firstNotNullOfOrNull tries again; 400
        // tries of 50 ms give the 20 s limit, after which the result is null.
        check() ?: null.also { Thread.sleep(50) }
    }

    @Test
    fun aStoredAccountIsSignedInAgainAtStartAndItsProfileLoaded() {
        // The nanoTime suffix makes the id unique, so no earlier start already holds this account.
        val me = backend.users.add("returning-${System.nanoTime()}", "Returning").userId
        signInAs(me)

        // The app starts again, now with the account stored by its last run.
        AppInitializer.start2(RuntimeEnvironment.getApplication())

        val user = koin.get<UserService>()
        // first suspends until the filters flow carries this user's credentials, and withTimeout
        // caps the wait at 20 s.
        val credentials = runBlocking { withTimeout(20_000) { user.getFilters().first { it.userId == me } } }
        // The restored entry must carry the user id, the account name and the token the backend
        // issued for that user.
        assertEquals(FilterList(me, "account-$me", backend.users.tokenOf(me)), credentials)
        // The profile reaches the cache after the credentials, so it is polled.
        assertEquals("Returning", eventually { user.getCachedUserInfo().takeIf { it.userId == me }?.nick })
    }

    @Test
    fun aFreshStartSignsTheDeviceInAndLoadsTheBootData() = runBlocking {
        // This test's start found no stored account: the device signed in as a new user of the stand-in, whose profile the start loaded.
        awaitUntil("the device's sign-in and profile") { CryptoUtils.isLoggedIn() && CryptoUtils.getUserId() != null }
        // Maps the token the device stored back to the user the backend created for it.
        val device = backend.users.userOf(CryptoUtils.getToken())
        assertNotNull(backend.users.get(device))
        assertEquals(device, koin.get<UserService>().getCachedUserInfo().userId)
        assertEquals(device, CryptoUtils.getUserId())

        // The next start loads the boot data the server has then.
        val boot = mapOf("first" to "f-${System.nanoTime()}", "second" to "s-1", "third" to "t-1")
        // Set before the next start so that start2's boot request gets this map; the nanoTime
        // value tells it apart from any earlier one.
        backend.storeAndCommon.bootInfo = boot
        AppInitializer.start2(RuntimeEnvironment.getApplication())
        awaitUntil("the boot data") { AppConfig.first() == boot["first"] }
        assertEquals(listOf("s-1", "t-1"), listOf(AppConfig.second(), AppConfig.third()))
    }

    @Test
    fun bootDataMissingAPartIsKeptWithoutIt() = runBlocking {
        backend.storeAndCommon.bootInfo = mapOf("first" to "only-first", "second" to "only-second")
        // Taking the first emission is enough to have the data written into AppConfig.
        koin.get<CommonRepository>().getInitData().first()
        assertEquals("only-first", AppConfig.first())
        // The absent third part reads as null instead of failing the whole load.
        assertNull(AppConfig.third())
    }

    @Test
    fun aServerErrorOnTheLaunchersProfileRefreshIsDropped() {
        // A stored account the server doesn't know (yet): its profile is a server error.
        val me = "unknown-${System.nanoTime()}"
        signInAs(me)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Each call starts its own refresh on the IO dispatcher; the returned Job shows when that
        // refresh ends.
        val refresh = { CoroutineScope(Dispatchers.IO).launch { UserRepositoryImpl.requestRefresh() } }
        val failed = refresh()
        // The failed refresh must complete, without taking the launcher down, before the account
        // is made known.
        awaitUntil("the failed refresh") { failed.isCompleted }

        backend.users.add(me, "Known")
        refresh()
        // Once the backend knows the user, the same refresh fills the cache, so a server error
        // doesn't stop later refreshes.
        awaitUntil("the next refresh") { koin.get<UserService>().getCachedUserInfo().nick == "Known" }
        home.pause().stop().destroy()
    }

    @Test
    fun theIpProbeStartedWithTheAppPingsOnlyTheServersAddressOnThisMachine() {
        // Drops the port from the backend's host:port.
        val host = backend.host.substringBefore(":")
        val reached = eventually { AlbumDetailVM.reachableIps(host).ifEmpty { null } }
        assertNotNull("the probe reached the server's address", reached)
        // Every address the probe reached must be a loopback one, so it pinged only this machine.
        assertTrue(reached!!.all { InetAddress.getByName(it).isLoopbackAddress })
    }

    @Test
    fun theProbePicksOneAddressPerBlockOfTwoHundredFiftySixUpToTheLimit() {
        // A /22 spans 1024 addresses, four blocks of 256, so with a limit of 10 one address comes
        // from each of 10.1.0 to 10.1.3.
        val four = IpRangeSplitter.splitConfig(IpBlockConfig("10.1.0.0/22", "d"), 10)
        assertEquals(listOf("10.1.0.", "10.1.1.", "10.1.2.", "10.1.3."), four.map { it.substringBeforeLast(".") + "." })
        // .0 and .1 are never picked.
        assertTrue(four.none { it.endsWith(".0") || it.endsWith(".1") })
        // A /16 holds 256 such blocks, so the limit of 10 caps the result.
        assertEquals(10, IpRangeSplitter.splitConfig(IpBlockConfig("10.2.0.0/16", "d"), 10).size)
    }

    @Test
    fun aSmallBlockIsProbedOnlyWithinItselfAndAMalformedOneIsSkipped() {
        // A /32 block gives its single address, even one ending in .1.
        assertEquals(listOf("127.0.0.1"), IpRangeSplitter.splitConfig(IpBlockConfig("127.0.0.1/32", "d"), 10))
        // A /30 holds four addresses; twenty calls show that each pick stays inside them.
        val four = (1..20).flatMap { IpRangeSplitter.splitConfig(IpBlockConfig("127.0.5.4/30", "d"), 10) }
        // One address a call, always one of the block's four.
        assertTrue(four.size == 20 && four.all { it in listOf("127.0.5.4", "127.0.5.5", "127.0.5.6", "127.0.5.7") })
        // A mask over 32 on a three-part address gives an empty list, not an exception.
        assertEquals(emptyList<String>(), IpRangeSplitter.splitConfig(IpBlockConfig("127.0.0/33", "d"), 10))
    }

    @Test
    fun installedAppsAreScannedOnASignedInStartStoredWithTheirFileAndReportedToTheServer() {
        val me = backend.users.add("scanner-${System.nanoTime()}", "Scanner").userId
        // The same SigningInfo goes on the app's own package and on the scanned one.
        val signing = SigningInfo().also { Shadow.extract<ShadowSigningInfo>(it).setSignatures(arrayOf(Signature("abcd"))) }
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packageManager.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().packageName).signingInfo = signing
        // A 1234-byte file serves as the app's source, so the stored and reported sizes can be
        // checked exactly.
        val apk = File.createTempFile("start-app", ".apk").apply { writeBytes(ByteArray(1234)) }
        packageManager.installPackage(PackageInfo().apply {
            packageName = "test.start.app"
            longVersionCode = 3
            versionName = "v3"
            applicationInfo = ApplicationInfo().apply { packageName = "test.start.app"; sourceDir = apk.path }
            signingInfo = signing
        })
        signInAs(me)

        // The app starts signed in; the scan starts 10 s after the profile is loaded (or the start's scan goes on) and reports the list.
        AppInitializer.start2(RuntimeEnvironment.getApplication())
        // A lambda, so each call reads the backend's latest report for this user.
        val reported = { backend.startup.installedApps[me].orEmpty().filter { it["pkgName"].asString == "test.start.app" } }
        // 40 s, because the scan waits 10 s after the profile loads.
        awaitUntil("the scan's report", 40_000) { reported().isNotEmpty() }
        // The local package store is read on the IO dispatcher, off the main thread.
        val stored = runBlocking(Dispatchers.IO) { koin.get<PackageLocalApi>().loadAllPackages() }.single { it.pkgName == "test.start.app" }
        assertEquals(apk.path to 1234L, stored.apkPath to stored.apkSize)
        val app = reported().single()
        assertEquals(apk.path to 1234L, app["path"].asString to app["size"].asLong)
        // The app is installed without system flags, so the report must give it channel type 2.
        assertEquals("not a system app", 2, app["channelType"].asInt)
    }

    @Test
    fun theHomeNoticeShowsOnTheLauncherWithItsLinkAndNoNoticeShowsNothing() {
        // The notice is set before HomeActivity is built, so its first load finds it.
        backend.startup.notice = mapOf("id" to "n1", "title" to "Maintenance", "content" to "Tonight", "url" to listOf("https://example.com/n1"))
        // The finally clears the notice even if an assertion fails, so the 404 check below and
        // later tests see none.
        try {
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
            val text = { id: Int -> home.get().findViewById<TextView>(id)?.text?.toString() }
            awaitUntil("the notice") { text(R.id.tvHomeNoticeTitle) == "Maintenance" }
            assertEquals("Tonight", text(R.id.tvHomeNoticeContent))
            val link = home.get().findViewById<LinearLayout>(R.id.llHomeNoticeLinks).getChildAt(0) as TextView
            assertEquals("https://example.com/n1", link.text.toString())
            // Tapping the link starts an activity; page is set inside the poll once Robolectric
            // records it.
            link.performClick()
            lateinit var page: Intent
            awaitUntil("the link's page") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { page = it } != null }
            // The web page gets the notice's URL as WebArgs under the mavericks:arg extra.
            assertEquals(WebArgs("https://example.com/n1"), page.getParcelableExtra<WebArgs>("mavericks:arg"))
            home.pause().stop().destroy()
        } finally {
            backend.startup.notice = null
        }

        // No notice (404): nothing shows.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // With no notice the settings flow emits null, and after idling no notice title view
        // exists.
        assertNull(runBlocking { koin.get<AppDataSource>().fetchSettings().first() })
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(home.get().findViewById<TextView>(R.id.tvHomeNoticeTitle))
        home.pause().stop().destroy()
    }
}
