/*
 * Runs ManageApkByOwnerVM against the stub backend it gets from Koin, under Robolectric. The test
 * seeds an app, marks its owner, stores its settings and signs that owner in. It then calls
 * loadManageInfo, updateDescription with save, and delete, in that order, polling the view model's
 * state after each until the async result arrives. Backend maps are read and written inside
 * synchronized blocks on the map itself. Finally the app API checks that the deleted app is gone
 * from the detail, the new list and search.
 */
package manage.apk.owner

import android.os.Looper
import app.AppTest
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import app.apk.remote.ApkRemoteApi
import paging.PagingParam
import com.lantalin.data.entity.apk.ApkUniqueId
import com.lantalin.data.entity.common.ImageWithSize
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * APK-MANAGE-OWNER through the Koin graph (no code opens the owner's page): the uploader loads the
 * app's settings, changes the description, saves, and deletes the app.
 */
@RunWith(RobolectricTestRunner::class)
class ManageApkByOwnerTest : AppTest() {

    /**
     * Polls done for up to 10 seconds, idling the main looper between checks so posted main-thread
     * work runs; past the deadline, check throws IllegalStateException naming what.
     */
    private fun await(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theUploaderEditsTheDescriptionKeepingTheScreenshotsThenDeletesTheApp() {
        // With debug mode off, Mavericks' debug-only state checks stay out of the run.
        Mavericks.initialize(debugMode = false)
        val apkId = backend.apks.addApp("Owned", "com.example.owned")
        backend.homeIndex.addSearchable(apkId, "Owned")
        backend.users.add("owner-1", "Owner")
        signInAs("owner-1")
        // The stub's record() reads this same map to name an app's owner.
        synchronized(backend.apkPages.owners) { backend.apkPages.owners[apkId] = "owner-1" }
        // The screenshot in the server's image-map form; its path is checked after both the load
        // and the save.
        val shot = mapOf("key" to "shots/1.png", "path" to "shots/1.png", "width" to 640, "height" to 360, "source" to 1, "url" to "")
        synchronized(backend.apkPages.ownerSettings) { backend.apkPages.ownerSettings[apkId] = mapOf("description" to "old", "images" to listOf(shot)) }
        val vm = ManageApkByOwnerVM(apkId, GlobalContext.get())

        vm.loadManageInfo()
        await("the settings") { withState(vm) { it.manageInfo != null } }
        withState(vm) { assertEquals("old", it.manageInfo!!.description) }
        // The loaded screenshot must come back as a remote image with its path kept.
        withState(vm) { assertEquals(listOf("shots/1.png"), it.images.map { (it as ImageWithSize.Remote).info.path }) }

        vm.updateDescription("new words")
        vm.save()
        await("the save") { withState(vm) { it.updateState is Success } }
        val saved = synchronized(backend.apkPages.ownerSettings) { backend.apkPages.ownerSettings[apkId]!! }
        assertEquals("new words", saved["description"])
        // Saving only a new description must keep the stored screenshot, so save has to send the
        // existing images back.
        assertEquals(listOf("shots/1.png"), (saved["images"] as List<*>).map { (it as Map<*, *>)["path"] })

        vm.delete()
        await("the delete") { withState(vm) { it.deleteState is Success } }
        assertTrue(apkId in synchronized(backend.apkPages.deleted) { backend.apkPages.deleted.toSet() })
        // The deleted app no longer opens, nor shows in the new apps or the search.
        val apps = GlobalContext.get().get<ApkRemoteApi>()
        runBlocking {
            // Detail of the deleted id must fail with the stub's "no such game", so the delete
            // must also have removed the app from the store that route reads.
            assertEquals("no such game", runCatching { apps.loadApkDetail(ApkUniqueId.Id(apkId)).first() }.exceptionOrNull()?.message)
            // A page size of 1000 puts every listed app on one page.
            assertTrue(apps.loadNewList(PagingParam(1, 1000, emptyList(), null), false).first().items!!.none { it.apkId == apkId })
            assertTrue(apps.talsaTro(PagingParam(1, 20, emptyList(), null), "Owned", null, null).first().items!!.isEmpty())
        }
    }
}
