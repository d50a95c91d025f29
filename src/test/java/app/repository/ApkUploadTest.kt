/*
 * Checks the upload path for an installed app through remote2's ApkRemoteApi. An app is planted as
 * installed both in the package manager and in LocalAppDao, checkBranoLio starts its upload, and
 * the test polls queryApkStatuses until the status settles. The upload finishes asynchronously, so
 * waitUntil keeps idling the Robolectric main looper between polls. The first test compares the
 * uploaded bytes with the local file. The second holds the backend's uploads so a large upload can
 * be paused mid-way, then resumes it by package name.
 */
package app.repository

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import app.AppTest
import app.apk.remote2.ApkRemoteApi
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelector
import db.dao.LocalAppDao
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import localapp.LocalAppInfo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import upload.UploadStatus

/** CHAT-SEND-APK / RECORD-UPLOAD: a local app's upload created, listed with its status, paused and resumed. */
@RunWith(RobolectricTestRunner::class)
class ApkUploadTest : AppTest() {

    private val api get() = GlobalContext.get().get<ApkRemoteApi>()

    /**
     * Gives null when the query yields no entry for the package, and singleOrNull also gives null
     * when more than one comes back.
     */
    private fun status(pkgName: String): UploadStatus? =
        runBlocking { api.queryApkStatuses(listOf(pkgName)).first() }.singleOrNull()?.status

    /**
     * Polls for up to 20 seconds and returns quietly on timeout, leaving the assertion after it to
     * report the failure.
     */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Runs work queued on the main looper; without this, callbacks posted to the main
            // thread would not run under Robolectric and the status might never change.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** An installed app of [size] bytes as the local app scan stores it. */
    private fun installed(pkgName: String, size: Int): File {
        // Random content of the asked size, so the byte-for-byte comparison with the uploaded file
        // means something.
        val apk = File(RuntimeEnvironment.getApplication().filesDir, "$pkgName.apk").apply { writeBytes(Random.nextBytes(size)) }
        // The "sha-" plus package value and version code 7 here must match what the tests pass to
        // checkBranoLio and getApkInfo.
        val info = LocalAppInfo(pkgName, "Game", 0, 0, 7, "1.7", false, true, "", "sha-$pkgName", apk.length(), apk.path, 0, "", true, false)
        // Installed too, so that the start's scan of the installed apps keeps it.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = pkgName; longVersionCode = 7; versionName = "1.7"; applicationInfo = ApplicationInfo().apply { packageName = pkgName; sourceDir = apk.path }
        })
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<LocalAppDao>().replaceApps(listOf(pkgName), listOf(info)) }
        return apk
    }

    /**
     * An empty anonymous subclass, enough to fill the session parameter.
     */
    private val session = object : SessionSelector() {}

    @Test
    fun sharedAppIsUploadedAndListedWithItsStatus() {
        val apk = installed("com.up.small", 3000)
        // The second test passes null where this one passes "chat-1".
        runBlocking { api.checkBranoLio("com.up.small", 7, "sha-com.up.small", "chat-1", session) }
        waitUntil { status("com.up.small") == UploadStatus.Done }

        val info = runBlocking { api.getApkInfo("com.up.small", 7, "sha-com.up.small").first() }
        assertEquals(UploadStatus.Done, info.status)
        assertEquals(apk.length(), info.total)
        assertEquals(listOf("com.up.small" to "Game"), runBlocking { api.listApkInfos().first() }.map { it.pkgName to it.appName })
        // The uploaded object's key is built from the package and the version code, 7 here.
        assertArrayEquals(apk.readBytes(), backend.uploads.file("apk/com.up.small/7.apk"))
    }

    @Test
    fun pausedUploadResumesByPackage() {
        // 2 MiB plus one byte.
        installed("com.up.big", 2 * 1024 * 1024 + 1)
        // Holding uploads keeps the transfer in Processing so the pause lands before it completes;
        // the finally releases them even when an assertion fails, so later tests are not blocked.
        backend.uploads.holdUploads()
        try {
            runBlocking {
                api.checkBranoLio("com.up.big", 7, "sha-com.up.big", null, session)
                assertEquals(UploadStatus.Processing, status("com.up.big"))
                api.pause("com.up.big")
            }
        } finally {
            backend.uploads.releaseUploads()
        }
        // A fixed settle of about 400 ms instead of waitUntil, since Paused is asserted just once
        // afterwards.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(UploadStatus.Paused, status("com.up.big"))

        // Resume is addressed by package name alone, like pause.
        runBlocking { api.resume("com.up.big") }
        waitUntil { status("com.up.big") == UploadStatus.Done }
        assertEquals(UploadStatus.Done, status("com.up.big"))
    }
}
