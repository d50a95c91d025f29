package app.repository

import android.os.Environment
import android.widget.TextView
import app.AppTest
import app.storage.AppPaths
import backend.AppRelease
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.page.home.HomeActivity
import db.dao.UpdateTaskDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import update.DownloadStatus
import update.UpdateRepository
import kotlin.random.Random

/** The app's own update (APP-UPDATE): offered on the launcher, then the download and its task. */
@RunWith(RobolectricTestRunner::class)
class UpdateRepositoryTest : AppTest() {

    private val dao get() = GlobalContext.get().get<UpdateTaskDao>()

    @Test
    fun aNewerBuildIsOfferedOnTheLauncherAndDownloadedWhenAccepted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val bytes = Random(7).nextBytes(300_000)
        backend.downloads.put("app-7.apk", bytes)
        backend.downloads.addRelease(AppRelease(7, "7.0", "app-7.apk", "Faster start"))

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        try {
            val view = { id: Int -> home.get().findViewById<TextView>(id)?.text?.toString() }
            awaitUntil("the update offered") { view(R.id.tvHomeUpdateAction) == "Update now" }
            assertEquals("Version 7.0 (292.969KB)", view(R.id.tvHomeUpdateVersion))
            assertEquals("Faster start", view(R.id.tvHomeUpdateContent))

            home.get().findViewById<TextView>(R.id.tvHomeUpdateAction).performClick()
            awaitUntil("the download done") { view(R.id.tvHomeUpdateAction) == "Install" }
        } finally {
            home.pause().stop().destroy()
        }
        assertArrayEquals(bytes, AppPaths.defaultApkFile().readBytes())
        runBlocking(Dispatchers.IO) {
            assertEquals(DownloadStatus.Completed, dao.getByVersionCode(7)?.status)
            // A completed task whose file is gone is dropped.
            AppPaths.defaultApkFile().delete()
            assertNull(GlobalContext.get().get<UpdateRepository>().loadUpdateTask(7).first())
            assertNull(dao.getByVersionCode(7))
        }
    }

    @Test
    fun aDownloadThatFailsEarlyLeavesItsTaskFailed(): Unit = runBlocking(Dispatchers.IO) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val repo = GlobalContext.get().get<UpdateRepository>()
        // A file the server doesn't have (404), and a URL that can't be asked for.
        repo.createUpdate("com.lantalin", 8, backend.downloads.url("missing.apk"), 10)
        withTimeout(20_000) { dao.observeByVersionCode(8).first { it?.status == DownloadStatus.Failed } }
        repo.createUpdate("com.lantalin", 9, "not a url", 10)
        withTimeout(20_000) { dao.observeByVersionCode(9).first { it?.status == DownloadStatus.Failed } }
    }
}
