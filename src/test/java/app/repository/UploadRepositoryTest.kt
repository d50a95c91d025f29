/*
 * Exercises chunked uploads through `UploadApi`: a random file is written to the app's files dir,
 * its md5 keys the task, and `createUload` starts the work. After joining the returned job, tests
 * that expect chunks to be sent drive the main looper with `waitUntil`. They then read the task
 * and its splits from `UploadSplitDao`, and the stored files and records from `backend.uploads`.
 * The cases are a multi-chunk upload that is merged, a small file stored without a merge, a pause
 * and resume while the backend holds calls, and a file the server has already recorded.
 */
package app.repository

import android.os.Looper
import app.AppTest
import com.blankj.utilcode.util.FileUtils
import db.dao.UploadSplitDao
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.UploadKind
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.UploadApi
import state.ChunkState
import upload.UploadStatus
import upload.UploadTask
import upload.UploadType

/** Chunked uploads through the app's Koin graph against the stand-in backend and CDN. */
@RunWith(RobolectricTestRunner::class)
class UploadRepositoryTest : AppTest() {

    private val repository get() = GlobalContext.get().get<UploadApi>()
    private val dao get() = GlobalContext.get().get<UploadSplitDao>()

    /** A file of [size] random bytes and its md5. */
    private fun file(name: String, size: Int): Pair<File, String> {
        // Random bytes without a seed give a new md5 each run, so no task left from an earlier run
        // shares the key.
        val file = File(RuntimeEnvironment.getApplication().filesDir, name).apply { writeBytes(Random.nextBytes(size)) }
        return file to FileUtils.getFileMD5ToString(file)
    }

    /**
     * DAO reads run on Dispatchers.IO, and the test thread blocks until they return.
     */
    private fun task(md5: String, type: UploadType): UploadTask? = runBlocking(Dispatchers.IO) { dao.getTask(md5, type) }

    /** Lets the upload callbacks (main thread) run until [done] or 20 s pass. */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        // On timeout the loop just ends; the assertions that follow report the failure.
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep gives the background upload time to post more callbacks between idles.
            Thread.sleep(20)
        }
    }

    @Test
    fun largeFileIsUploadedInChunksMergedAndRecorded() {
        // 2 MiB + 512 KiB = 2,621,440 bytes, which the asserts below expect as three split files.
        val (file, md5) = file("big.apk", 2 * 1024 * 1024 + 512 * 1024)
        runBlocking { repository.createUload(file.path, md5, "/apk/big.apk", UploadKind.Single, 0, 0).join() }
        // The splits are cleared after the task is marked done.
        waitUntil {
            task(md5, UploadType.Single)?.status == UploadStatus.Done &&
                runBlocking(Dispatchers.IO) { dao.getSplits(md5, UploadType.Single) }.isEmpty()
        }

        val task = task(md5, UploadType.Single)!!
        assertEquals(UploadStatus.Done, task.status)
        // The upload id is "upload-" followed by the md5.
        assertEquals("upload-$md5", task.uploadId)
        // Splits are named after the file with suffixes .1 to .3 under a split_ folder; all three
        // must be on the server.
        assertEquals(3, (1..3).count { backend.uploads.file("apk/split_big.apk/big.apk.$it") != null })
        assertArrayEquals(file.readBytes(), backend.uploads.file("apk/big.apk"))
        // The record keeps the remote path with its leading slash, while the stored file's key
        // drops it.
        assertEquals("/apk/big.apk", backend.uploads.recordOf(md5)!!["remotePath"])
        assertTrue(runBlocking(Dispatchers.IO) { dao.getSplits(md5, UploadType.Single) }.isEmpty())
    }

    @Test
    fun smallFileIsRecordedWithoutMerge() {
        val (file, md5) = file("small.png", 1000)
        runBlocking { repository.createUload(file.path, md5, "/img/small.png", UploadKind.Image, 10, 20).join() }
        waitUntil { task(md5, UploadType.Image)?.status == UploadStatus.Done }

        assertEquals(UploadStatus.Done, task(md5, UploadType.Image)!!.status)
        assertArrayEquals(file.readBytes(), backend.uploads.file("img/small.png"))
        assertEquals("/img/small.png", backend.uploads.recordOf(md5)!!["remotePath"])
    }

    @Test
    fun pausedUploadStaysPausedUntilResumed() {
        // One byte over 2 MiB, yet three chunks are expected below.
        val (file, md5) = file("clip.mp4", 2 * 1024 * 1024 + 1)
        backend.uploads.holdUploads()
        try {
            runBlocking {
                repository.createUload(file.path, md5, "/video/clip.mp4", UploadKind.Video, 0, 0).join()
                repository.pause(md5, UploadKind.Video).join()
            }
        } finally {
            // Released in finally so that a failure before it doesn't leave the held calls
            // waiting.
            backend.uploads.releaseUploads()
        }
        // Whatever the held calls report comes in now; cancelled chunks must not count.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        assertEquals(UploadStatus.Paused, task(md5, UploadType.Video)!!.status)
        val chunks = runBlocking(Dispatchers.IO) { dao.getSplits(md5, UploadType.Video) }
        assertEquals(listOf(ChunkState.Paused, ChunkState.Paused, ChunkState.Paused), chunks.map { it.state })
        assertNull(backend.uploads.recordOf(md5))

        runBlocking { repository.resume(md5, UploadKind.Video).join() }
        waitUntil { task(md5, UploadType.Video)?.status == UploadStatus.Done }
        assertEquals(UploadStatus.Done, task(md5, UploadType.Video)!!.status)
        assertArrayEquals(file.readBytes(), backend.uploads.file("video/clip.mp4"))
    }

    @Test
    fun fileTheServerHasRecordedIsNotUploadedAgain() {
        val (file, md5) = file("known.apk", 3000)
        backend.uploads.record(md5, "/apk/earlier.apk")
        // No wait follows, because the task is already Done once the job is joined.
        runBlocking { repository.createUload(file.path, md5, "/apk/known.apk", UploadKind.Single, 0, 0).join() }

        val task = task(md5, UploadType.Single)!!
        assertEquals(UploadStatus.Done, task.status)
        // The task takes the remote path already recorded, not the one asked for, and counts the
        // whole file as uploaded without storing it again.
        assertEquals("/apk/earlier.apk", task.remotePath)
        assertEquals(file.length(), task.uploadedBytes)
        assertNull(backend.uploads.file("apk/known.apk"))
        // Status is observed for the given md5s only: the known md5 yields one entry and an
        // unknown one yields none.
        assertEquals(1, runBlocking { repository.observeUloadStatus(UploadKind.Single, listOf(md5)).first() }.size)
        assertEquals(0, runBlocking(Dispatchers.IO) { repository.listUploads(UploadKind.Single, listOf("other")) }.size)
    }
}
