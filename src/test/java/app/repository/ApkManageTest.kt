package app.repository

import apkparam.ApkParam
import app.AppTest
import app.apk.remote.ApkRemoteApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * APK-MANAGE-OWNER and APK-MANAGE-MANAGER through the Koin graph (no code opens their pages):
 * the uploader's settings and delete, a manager's settings and update.
 */
@RunWith(RobolectricTestRunner::class)
class ApkManageTest : AppTest() {

    private val api get() = GlobalContext.get().get<ApkRemoteApi>()

    @Test
    fun theUploaderLoadsTheSettingsThenDeletesTheAppWhichIsThenGone() = runBlocking {
        val apkId = backend.apks.addApp("Owned", "com.example.owned")
        api.loadManageInfoByOwner(apkId).first()
        assertEquals(apkId, api.deleteApkByOwner(apkId).first())
        assertTrue(apkId in backend.apkPages.deleted)
        val error = runCatching { api.loadManageInfoByOwner(apkId).first() }.exceptionOrNull()
        assertEquals("no such game", error?.message)
    }

    @Test
    fun aManagerLoadsTheStoreInfoAndUpdatesIt() = runBlocking {
        val apkId = backend.apks.addApp("Managed", "com.example.managed")
        api.loadManageInfoByManager(apkId).first()
        val before = synchronized(backend.apkPages.managerUpdates) { backend.apkPages.managerUpdates.size }
        api.updateManageInfo(ApkParam()).toList()
        assertEquals(before + 1, synchronized(backend.apkPages.managerUpdates) { backend.apkPages.managerUpdates.size })
    }
}
