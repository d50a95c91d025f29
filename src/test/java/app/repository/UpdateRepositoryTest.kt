/*
 * Drives the app's self-update end to end. A release and its APK bytes are put on
 * `backend.downloads`, and the home screen offers the update. Taps on one action view then start,
 * pause, continue and finish the download, while a listener that blocks holds the transfer part
 * way through. Afterwards the saved file is compared byte for byte, the stored task is read
 * through `UpdateTaskDao`, and `loadUpdateTask` is checked to drop a completed task whose file was
 * removed. A second test creates tasks for a missing file and an unusable URL and waits for each
 * to turn Failed.
 */
package app.repository

import android.os.Environment
import android.widget.TextView
import app.AppTest
import app.storage.AppPaths
import backend.AppRelease
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.page.home.HomeActivity
import db.dao.UpdateTaskDao
import downloader.DownloadListener
import downloader.DownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import update.DownloadStatus
import update.UpdateRepository
import java.util.concurrent.CountDownLatch
import kotlin.random.Random

/** The app's own update (APP-UPDATE): offered on the launcher, then the download and its task. */
@RunWith(RobolectricTestRunner::class)
class UpdateRepositoryTest : AppTest() {

    private val dao get() = GlobalContext.get().get<UpdateTaskDao>()

    @Test
    fun aNewerBuildIsOfferedOnTheLauncherAndDownloadedWhenAccepted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Seeded, so the bytes are the same every run; the 300,000 bytes give the size shown on
        // the offer below.
        val bytes = Random(7).nextBytes(300_000)
        backend.downloads.put("app-7.apk", bytes)
        backend.downloads.addRelease(AppRelease(7, "7.0", "app-7.apk", "Faster start"))

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val held = CountDownLatch(1)
        try {
            val view = { id: Int -> home.get().findViewById<TextView>(id)?.text?.toString() }
            val action = { home.get().findViewById<TextView>(R.id.tvHomeUpdateAction).performClick() }
            awaitUntil("the update offered") { view(R.id.tvHomeUpdateAction) == "Update now" }
            // 300,000 / 1024 = 292.96875, shown as 292.969KB.
            assertEquals("Version 7.0 (292.969KB)", view(R.id.tvHomeUpdateVersion))
            assertEquals("Faster start", view(R.id.tvHomeUpdateContent))
            // The download's first progress report is held (after the app's own listener's): a pause tapped then is still under way.
            GlobalContext.get().get<DownloadManager>().addListener(object : DownloadListener {
                override fun onProgress(downloadId: String, progress: Long) = held.await()
                override fun onStart(downloadId: String, total: Long) = Unit
                override fun onResume(downloadId: String) = Unit
                override fun onPaused(downloadId: String) = Unit
                override fun onSuccess(downloadId: String) = Unit
                override fun onFailure(downloadId: String, url: String?, message: String?, throwable: Throwable?) = Unit
                override fun onCancel(downloadId: String) = Unit
            })

            action()
            // A percent above 0 means the app's own listener has seen progress, and the download
            // is now blocked in the listener added above.
            awaitUntil("the download's progress") { view(R.id.tvHomeUpdateAction).let { it != null && it.startsWith("Downloading") && it != "Downloading 0%" } }
            action()
            awaitUntil("the pause tapped") { view(R.id.tvHomeUpdateAction) == "Continue" }
            // Continue, tapped while the pause is under way, resumes the download once it has stopped.
            action()
            awaitUntil("the continue tapped") { runBlocking(Dispatchers.IO) { dao.getByVersionCode(7)?.status } == 5 }
            // Gives the continue a moment to take effect before the held report is let go.
            Thread.sleep(200)
            held.countDown()
            awaitUntil("the download done") { view(R.id.tvHomeUpdateAction) == "Install" }
            // A request for the file other than "app-7.apk 0" shows that the continue asked the
            // server again rather than only reusing the first request; the list is read under its
            // own lock.
            assertTrue(synchronized(backend.downloads.requests) { backend.downloads.requests.any { it.startsWith("app-7.apk ") && it != "app-7.apk 0" } })
        } finally {
            held.countDown()
            home.pause().stop().destroy()
        }
        assertArrayEquals(bytes, AppPaths.defaultApkFile().readBytes())
        runBlocking(Dispatchers.IO) {
            assertEquals(DownloadStatus.Completed, dao.getByVersionCode(7)?.status)
            // A completed task whose file is gone is dropped.
            AppPaths.defaultApkFile().delete()
            assertNull(GlobalContext.get().get<UpdateRepository>().loadUpdateTask(7).first())
            // The dropped task is also removed from the table, not only left out of the flow.
            assertNull(dao.getByVersionCode(7))
        }
    }

    @Test
    fun aDownloadThatFailsEarlyLeavesItsTaskFailed(): Unit = runBlocking(Dispatchers.IO) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val repo = GlobalContext.get().get<UpdateRepository>()
        // A file the server doesn't have (404), and a URL that can't be asked for.
        repo.createUpdate("com.lantalin", 8, backend.downloads.url("missing.apk"), 10)
        // first with a predicate skips the null emitted before the row exists and any earlier
        // status; withTimeout fails the test after 20 s.
        withTimeout(20_000) { dao.observeByVersionCode(8).first { it?.status == DownloadStatus.Failed } }
        // A separate version code keeps this task apart from version 8's.
        repo.createUpdate("com.lantalin", 9, "not a url", 10)
        withTimeout(20_000) { dao.observeByVersionCode(9).first { it?.status == DownloadStatus.Failed } }
    }
}
