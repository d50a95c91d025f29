/*
 * Drives DownloadRepository end to end: serveApk publishes a zip at a backend URL, and
 * createDownload starts the task. awaitStatus then collects loadDloadStatus on the IO dispatcher
 * until a predicate holds or 20 seconds pass. The tests check the finished file and record,
 * pausing and resuming from the kept part with the backend's request log as proof, and deletion of
 * both record and file. The last test checks DownloadStatus ordering and completion flags without
 * the backend.
 */
package app.repository

import android.os.Environment
import app.AppTest
import db.dao.DownloadDao
import domain.DownloadRepository
import download.DownloadStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import model.DownloadFile
import model.DownloadListItem
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import status.ItemStatus
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.random.Random

/** Downloads (APK-DOWNLOAD) and their records (RECORD-DOWNLOAD) through the app's Koin graph against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class DownloadRepositoryTest : AppTest() {

    private val repo get() = GlobalContext.get().get<DownloadRepository>()

    @Before
    fun mountStorage() {
        // Runs before each test, so every download sees external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    /** An apk (a zip) of about [size] bytes served at /files/[name]. */
    private fun serveApk(name: String, size: Int, pace: Long = 0): ByteArray {
        // A real zip archive with one entry of random bytes, so the served file is somewhat larger
        // than size.
        val bytes = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { zip ->
                zip.putNextEntry(ZipEntry("classes.dex"))
                // Seeding with the name's hash gives the same bytes on every run for a given name.
                zip.write(Random(name.hashCode()).nextBytes(size))
            }
        }.toByteArray()
        // A nonzero pace is used by the pause test so the transfer is still running when pause is
        // called.
        backend.downloads.put(name, bytes, pace)
        return bytes
    }

    /**
     * One file per download, its expected length the full archive size; id and app name are built
     * from the package.
     */
    private fun download(pkg: String, name: String, bytes: ByteArray) = repo.createDownload(
        "id-$pkg", "App $pkg", "icon", pkg, 1, "1.0", listOf(DownloadFile(backend.downloads.url(name), bytes.size.toLong()))
    )

    /**
     * Wraps a status in the shape loadDloadStatus reports for a local task.
     */
    private fun status(status: DownloadStatus) = ItemStatus.Local.Task(status)

    private fun awaitStatus(pkg: String, until: (DownloadListItem?) -> Boolean) = runBlocking(Dispatchers.IO) {
        // first(until) completes on the first emission matching the predicate, a null item
        // included, and returns it; past 20 seconds withTimeout throws instead.
        withTimeout(20_000) { repo.loadDloadStatus(pkg).first(until) }
    }

    @Test
    fun aDownloadCompletesWithItsFileAndRecord() {
        val bytes = serveApk("whole.apk", 200_000)
        download("com.whole", "whole.apk", bytes)

        // Extracted is the state waited for as completion; soFar then equals the archive size and
        // percent is 1.
        val done = awaitStatus("com.whole") { it?.localStatus == status(DownloadStatus.Extracted) }!!
        assertEquals(bytes.size.toLong(), done.soFar)
        assertEquals(1f, done.percent)
        val paths = runBlocking(Dispatchers.IO) { repo.getFilePaths("com.whole") }
        assertEquals(1, paths.size)
        assertArrayEquals(bytes, File(paths.single()).readBytes())
        val records = runBlocking(Dispatchers.IO) { repo.loadDloadList().first() }
        assertEquals(listOf("com.whole"), records.map { it.info.pkgName })
    }

    @Test
    fun aPausedDownloadKeepsItsPartAndResumesFromIt() {
        val bytes = serveApk("paced.apk", 600_000, pace = 30)
        download("com.paced", "paced.apk", bytes)
        // Waits for some bytes to arrive so the pause falls mid-transfer.
        awaitStatus("com.paced") { it != null && it.soFar > 0 }

        repo.pause("com.paced")
        awaitStatus("com.paced") { it?.localStatus == status(DownloadStatus.Paused) }
        val dao = GlobalContext.get().get<DownloadDao>()
        // The partial file's path comes from the task row, read straight from DownloadDao.
        val part = File(runBlocking(Dispatchers.IO) { dao.getTasksByPkg("com.paced") }.single().downloadPath)
        val kept = part.length()
        // At least 1 and below the full size, so a genuine partial file was kept.
        assertTrue("a part is kept: $kept", kept in 1 until bytes.size)

        repo.resume("com.paced")
        awaitStatus("com.paced") { it?.localStatus == status(DownloadStatus.Extracted) }
        assertArrayEquals(bytes, part.readBytes())
        // The backend logs each request as the name and a number; an entry with the kept length
        // shows the resumed request started where the part ended.
        assertTrue(synchronized(backend.downloads.requests) { backend.downloads.requests.any { it == "paced.apk $kept" } })
    }

    @Test
    fun deletingRemovesTheRecordsAndTheFile() {
        val bytes = serveApk("gone.apk", 100_000)
        download("com.gone", "gone.apk", bytes)
        awaitStatus("com.gone") { it?.localStatus == status(DownloadStatus.Extracted) }
        val file = File(runBlocking(Dispatchers.IO) { repo.getFilePaths("com.gone") }.single())

        // With true the file is expected to go as well as the records, as the exists check below
        // confirms.
        repo.delete(listOf("com.gone"), true)
        // A null status means the package no longer has any download.
        awaitStatus("com.gone") { it == null }
        assertFalse(file.exists())
        assertTrue(runBlocking(Dispatchers.IO) { repo.loadDloadList().first() }.none { it.info.pkgName == "com.gone" })
    }

    @Test
    fun aGroupShowsItsLeastAdvancedTask() {
        assertEquals(
            DownloadStatus.Downloading,
            listOf(DownloadStatus.Extracted, DownloadStatus.Downloading, DownloadStatus.Extracting).minBy { it.order }
        )
        // A failed extraction still counts as completed, while a pause does not.
        assertTrue(DownloadStatus.ExtractFailed.isCompleted)
        assertFalse(DownloadStatus.Paused.isCompleted)
    }
}
