package app.repository

import android.os.Environment
import api.PublicService
import app.AppTest
import app.storage.AppPaths
import backend.AppRelease
import db.dao.UpdateTaskDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import network.NetException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import update.DownloadStatus
import update.UpdateRepository
import kotlin.random.Random

/** The app's own update (APP-UPDATE): the check, then the download and its task. */
@RunWith(RobolectricTestRunner::class)
class UpdateRepositoryTest : AppTest() {

    @Test
    fun aNewerBuildIsOfferedAndDownloadedAndItsTaskGoesWithItsFile() = runBlocking(Dispatchers.IO) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val bytes = Random(7).nextBytes(300_000)
        backend.downloads.put("app-7.apk", bytes)
        backend.downloads.addRelease(AppRelease(7, "7.0", "app-7.apk"))
        val publicService = GlobalContext.get().get<PublicService>()
        assertNotNull(publicService.getLastVersion(6))
        assertThrows(NetException.EmptyData::class.java) { runBlocking { publicService.getLastVersion(7) } }

        val repo = GlobalContext.get().get<UpdateRepository>()
        val dao = GlobalContext.get().get<UpdateTaskDao>()
        repo.createUpdate("com.lantalin", 7, backend.downloads.url("app-7.apk"), bytes.size.toLong())
        withTimeout(20_000) { dao.observeByVersionCode(7).first { it?.status == DownloadStatus.Completed } }
        assertArrayEquals(bytes, AppPaths.defaultApkFile().readBytes())
        assertNotNull(repo.loadUpdateTask(7).first())

        // A completed task whose file is gone is dropped (the DAO is read off the main thread).
        AppPaths.defaultApkFile().delete()
        assertNull(repo.loadUpdateTask(7).first())
        assertNull(dao.getByVersionCode(7))
    }
}
