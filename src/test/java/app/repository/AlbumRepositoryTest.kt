/*
 * Exercises the app's AlbumRepository, taken from the Koin graph, against the test backend:
 * creating, editing, collecting, inserting into, deleting, searching and paging albums, and
 * listing local apps for a new album. Before each test the ImManager in the graph is replaced by
 * one that forwards to the app's instance but only records, in checked, the package names passed
 * to checkBranoLio. create waits for sign-in, posts the album and finds its id by searching its
 * title, so each test uses titles no other album shares. Repository calls return flows whose
 * single value is read, so a server refusal surfaces as NetException.ServerError thrown from
 * single.
 */
package app.repository

import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import app.AppTest
import com.blankj.utilcode.util.UtilsFileProvider
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelector
import contract.AlbumRepository
import contract.ApkSource
import cover.CoverInfo
import db.dao.LocalAppDao
import im.ImManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import localalbum.LocalAlbumAppKind
import localapp.LocalAppInfo
import network.NetException
import prefs.CryptoUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import paging.PagingParam

/** The album jobs through the app's AlbumRepository against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class AlbumRepositoryTest : AppTest() {

    /**
     * Written from whatever thread runs the check, so every access is synchronized.
     */
    private val checked = mutableListOf<String>()

    private val repo get() = GlobalContext.get().get<AlbumRepository>()

    /** The app's ImManager, recording the checks (their API, ApkRemoteApi, has no implementation yet). */
    @Before
    fun recordTheImChecks() {
        val app = GlobalContext.get().get<ImManager>()
        loadKoinModules(module {
            single<ImManager> {
                // Delegation forwards every other ImManager call to the app's own instance.
                object : ImManager by app {
                    override suspend fun checkBranoLio(pkgName: String, versionCode: Long, sha256: String, groupId: String?, session: SessionSelector?) {
                        synchronized(checked) { checked += pkgName }
                    }
                }
            }
        })
    }

    /**
     * Page 1 with no earlier items and no last id: the start of any paged list.
     */
    private fun <T> first(size: Int = 20) = PagingParam<T>(1, size, emptyList(), null)

    /**
     * Version name 1.0 and version code 3L, which the app list later reports.
     */
    private fun local(pkg: String) = ApkSource.Local("App $pkg", pkg, "sha-$pkg", 1, "1.0", 3L, "/icons/$pkg.png")

    /** An installed app as the app's scan stores it, updated at [updateTime]. */
    private fun installed(pkg: String, versionName: String, updateTime: Long) = LocalAppInfo(
        pkg, "App $pkg", 0L, updateTime, 1L, versionName, false, false, "", "", 0L, "", 0L, "", true, false,
    )

    /** Creates an album and gives its id, found by its unique title. */
    private fun create(title: String, apps: List<ApkSource> = emptyList()): String = runBlocking {
        // An album is its creator's: made once the device's sign-in holds its token.
        awaitUntil("the start's sign-in") { CryptoUtils.isLoggedIn() }
        // A null id means create; the result is read only so that the call completes.
        repo.postCreateOrUpdateAlbum(null, title, "about $title", CoverInfo("covers/$title.png", 1, 64, 64), apps).single()
        // single() requires exactly one album with this title.
        repo.searchAlbum(first(), title).single().items!!.single().albumId
    }

    @Test
    fun createdAlbumIsListedAndItsLocalAppsGetIconWorkAndACheck() = runBlocking<Unit> {
        val id = create("Created", listOf(local("com.example.created"), ApkSource.Remote("apk-1")))
        // A page of 100, so the new album is on the first page among the others.
        val listed = repo.loadIndexAlbum(first(100)).single().items!!.single { it.albumId == id }
        assertEquals(2, listed.apkCount)
        // One icon slot per app, empty while the server has no icon; the cover sent is the album's icon; no owner sent, none made up.
        assertEquals(listOf<String?>(null, null), listed.apk3)
        assertEquals("covers/Created.png", listed.icon1?.path)
        assertNull(listed.user)
        // The work for the local app is named by the prefix plus its package.
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("upload_apk_icon_work" + "com.example.created").get()
        assertEquals(2, work.size)
        // The check runs asynchronously, so this polls up to 5 s for it.
        val deadline = System.currentTimeMillis() + 5_000
        while (synchronized(checked) { checked.isEmpty() } && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // Only the local app is checked, not the remote apk-1.
        assertEquals(listOf("com.example.created"), synchronized(checked) { checked.toList() })
    }

    @Test
    fun editLoadsTheAlbumAndSavesUnderItsId() = runBlocking<Unit> {
        val id = create("Before edit")
        assertEquals("Before edit" to "about Before edit", repo.loadAlbumInfo(id).single().let { it.title to it.desc })
        // Passing the id turns the call into an edit of that album, here with no cover.
        repo.postCreateOrUpdateAlbum(id, "After edit", "new words", null, listOf(ApkSource.Remote("apk-2"))).single()
        val detail = repo.loadAlbumDetail(id, first(), null).single()
        assertEquals("After edit" to "new words", detail.title to detail.desc)
        assertEquals(listOf("apk-2"), detail.apkNames)
        // An unknown id is a server error.
        assertThrows(NetException.ServerError::class.java) { runBlocking { repo.loadAlbumInfo("no-such-album").single() } }
    }

    @Test
    fun detailGivesTheHeaderAndTheAppsPageBySearchWords() = runBlocking<Unit> {
        val id = create("Detail", listOf(local("com.example.alpha"), local("com.example.beta")))
        val detail = repo.loadAlbumDetail(id, first(), null).single()
        assertEquals(2, detail.apkCount)
        assertEquals(listOf("App com.example.alpha", "App com.example.beta"), detail.apkNames)
        assertTrue(detail.isSelf)
        val apps = repo.loadAlbumApkList(first(), id, null, "beta").single().items!!
        assertEquals(listOf("com.example.beta" to 3L), apps.map { it.packageName to it.versionCode })
        assertEquals(2, repo.loadAlbumApkList(first(), id, null, null).single().items!!.size)
    }

    @Test
    fun collectSendsTheOppositeOfTheCurrentState() = runBlocking<Unit> {
        val id = create("Collect")
        // curHasCollected false asks to collect, so the count goes to 1; true then uncollects it,
        // back to 0.
        assertEquals(id, repo.updateAlbumCollect(id, curHasCollected = false).single())
        assertEquals(true to 1, repo.loadAlbumDetail(id, first(), null).single().let { it.isCollect to it.collectCount })
        repo.updateAlbumCollect(id, curHasCollected = true).single()
        assertEquals(false to 0, repo.loadAlbumDetail(id, first(), null).single().let { it.isCollect to it.collectCount })
    }

    @Test
    fun insertAddsTheAppToTheChosenAlbumOnly() = runBlocking<Unit> {
        val id = create("Insert target")
        repo.postInsertAlbum(id, "apk-9").single()
        // The candidate list for apk-9 marks the target album as holding it.
        assertEquals(true, repo.loadInsertItem(first(100), "apk-9").single().items!!.single { it.info.id == id }.hasInsert)
        assertEquals(listOf("apk-9"), repo.loadAlbumDetail(id, first(), null).single().apkNames)
        // A refused insert fails: someone else's album.
        val theirs = backend.albums.add("Not mine", "", emptyList(), "someone-else")
        assertThrows(NetException.ServerError::class.java) { runBlocking { repo.postInsertAlbum(theirs, "apk-9").single() } }
    }

    @Test
    fun deletedAlbumsAreGoneAndASecondDeleteFails() = runBlocking<Unit> {
        val one = create("Delete one")
        val all = create("Delete all")
        repo.deleteAlbum(one).single()
        repo.deleteAllAlbum(all).single()
        val ids = repo.loadIndexAlbum(first(100)).single().items!!.map { it.albumId }
        // Both the single delete and the delete-all remove the album from the index.
        assertFalse(one in ids || all in ids)
        // The album is gone, so deleting it again is refused.
        assertThrows(NetException.ServerError::class.java) { runBlocking { repo.deleteAlbum(one).single() } }
    }

    @Test
    fun searchPagesEndOnTheLastPage() = runBlocking<Unit> {
        listOf("Paged 1", "Paged 2", "Paged 3").forEach { create(it) }
        // Three matching albums in pages of two: page 1 has more, and total counts all three.
        val page1 = repo.searchAlbum(first(2), "paged").single()
        assertEquals(true to 3, page1.hasNext to page1.total)
        // The next request passes the items so far and the last album's id as its cursor.
        val next = PagingParam(1, 2, page1.items!!, page1.items!!.last().albumId)
        val page2 = repo.searchAlbum(next, "paged").single()
        assertEquals(listOf("about Paged 3"), page2.items!!.map { it.description })
        // The answer is page 2, the last one, so hasNext is false.
        assertEquals(false to 2, page2.hasNext to page2.page)
    }

    @Test
    fun localAppsComeWithTheirServerStatusAndOnlyPendingOnesKeepTheId() = runBlocking<Unit> {
        create("Known", listOf(local("com.example.known")))
        // Room refuses the main thread, as the app's screens collect this list off it.
        val apps = withContext(Dispatchers.IO) {
            // Stores three installed apps, as the app's scan would.
            GlobalContext.get().get<LocalAppDao>().replaceApps(
                emptyList(),
                listOf(installed("com.example.known", "1.0", 3), installed("com.example.new", "2.0", 2), installed("com.example.nover", "", 1)),
            )
            repo.loadCreateAlbumLocalAppList().single()
        }
        // known was sent with an album, so it is Done with no id; new is Pending with an id built
        // from its package; nover, with an empty version name, is Failed with no id.
        assertEquals(
            listOf(
                Triple("com.example.known", LocalAlbumAppKind.Done, ""),
                Triple("com.example.new", LocalAlbumAppKind.Pending, "pending-com.example.new"),
                Triple("com.example.nover", LocalAlbumAppKind.Failed, ""),
            ),
            apps.map { Triple(it.apk.pkgName, it.kind, it.apk.pendingId.value) }
        )
    }
}
