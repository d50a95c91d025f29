/*
 * Drives ApkRemoteApi, taken from the global Koin container, against the backend and checks what
 * each call leaves there or returns. It covers like and reserve records for a signed-in user,
 * paging of the new list, download info with its patch paths, and patch listings per package. Each
 * test seeds the backend first. It then collects the call's flow synchronously with runBlocking,
 * so the assertions see finished work.
 */
package app.repository

import app.AppTest
import app.apk.remote.ApkRemoteApi
import com.lantalin.data.entity.apk.ApkUniqueId
import com.lantalin.data.entity.dload.ApkDloadInfo
import com.lantalin.data.entity.media.OssPatchZip
import com.lantalin.data.entity.media.PatchType
import indexdata.IndexItemApk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import network.NetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import paging.PagingParam

/** The app jobs of ApkRepositoryImpl, through the app's Koin graph against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ApkRepositoryImplTest : AppTest() {

    /**
     * A getter rather than a stored value, so each use resolves the API from whatever Koin graph
     * is live for the running test.
     */
    private val repo get() = GlobalContext.get().get<ApkRemoteApi>()

    /**
     * Blocks the test thread for only the flow's first emission; an error raised by the flow
     * propagates out, which the assertThrows checks rely on.
     */
    private fun <T> Flow<T>.get(): T = runBlocking { first() }

    @Test
    fun detailLikeAndReserveReachTheServerAndAnUnknownAppFails() {
        // The nanoTime suffix keeps the user id distinct between runs, so records left by an
        // earlier run can't satisfy hasRecord.
        val me = "chess-${System.nanoTime()}".also { backend.users.add(it, "Chess player") }
        signInAs(me)
        val id = backend.apks.addApp("Chess", "com.example.chess")
        // For a known id the detail load is only required not to throw.
        repo.loadApkDetail(ApkUniqueId.Id(id)).get()

        // toList drains the whole flow, so the like request has finished before the backend is
        // queried; liking with false then removes the record again.
        runBlocking { repo.likeApk(id, true).toList() }
        assertTrue(backend.users.hasRecord(me, "like", id))
        runBlocking { repo.likeApk(id, false).toList() }
        assertFalse(backend.users.hasRecord(me, "like", id))

        assertEquals(true, repo.reserveApk(id, false).get())
        assertTrue(backend.users.hasRecord(me, "reserve", id))

        assertThrows(NetException.ServerError::class.java) { repo.loadApkDetail(ApkUniqueId.Id("missing")).get() }
    }

    @Test
    fun newListPagesToItsEnd() {
        // Counts the apps already present with one large page, since other tests add apps to the
        // same backend; a page size of 1000 is taken to cover them all.
        val before = repo.loadNewList(PagingParam<IndexItemApk>(1, 1000, emptyList(), null), false).get().items!!.size
        repeat(3) { backend.apks.addApp("New $it", "com.example.new$it") }
        val total = before + 3

        // The page size is one short of the total, so with 5 existing apps plus 3 new the size is
        // 7, the first page holds 7 and hasNext is true.
        val first = repo.loadNewList(PagingParam(1, total - 1, emptyList(), null), false).get()
        assertEquals(total - 1, first.items!!.size)
        assertTrue(first.hasNext!!)

        // Passing the items already loaded as the third argument moves on to the rest, which holds
        // only the one remaining app.
        val last = repo.loadNewList(PagingParam(1, total - 1, first.items!!, null), false).get()
        assertEquals(1, last.items!!.size)
        assertFalse(last.hasNext!!)
    }

    @Test
    fun downloadInfoCarriesTheAppsVersionAndPatches() {
        val id = backend.apks.addApp("Racer", "com.example.racer", 7, "7.0", listOf(backend.downloads.url("racer.apk")))

        val info = repo.loadApkDownInfo(id, null, null).get() as ApkDloadInfo.Success
        assertEquals(id, info.apkId)
        assertEquals("com.example.racer", info.pkgName)
        assertEquals(7L, info.versionCode)
        assertEquals(listOf(backend.downloads.url("racer.apk")), info.patchList.map { it.path })

        assertThrows(NetException.ServerError::class.java) { repo.loadApkDownInfo("missing", null, null).get() }
    }

    @Test
    fun patchesUploadedForAPackageAreListedForIt() {
        runBlocking {
            // Drained with toList so the patch is stored before the list is asked for.
            repo.postPatch("Français", "fr", "com.example.puzzle", listOf(OssPatchZip("patch/fr.zip", PatchType(1), ""))).toList()
        }
        val page = repo.loadPatchList(PagingParam(1, 20, emptyList(), null), "com.example.puzzle").get()
        assertEquals(listOf("fr"), page.items!!.map { it.desc })
        assertEquals(listOf("Français"), page.items!!.map { it.decodeKey })
        assertFalse(page.hasNext!!)
        // A package with no uploaded patches gives an empty item list, not an error.
        assertTrue(repo.loadPatchList(PagingParam(1, 20, emptyList(), null), "com.example.none").get().items!!.isEmpty())
    }
}
