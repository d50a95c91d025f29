/*
 * Runs the two-step WorkManager chain of UploadApkIconWork followed by PostApkIconWork and checks
 * what reached the backend. runChain builds both requests and enqueues them as unique work named
 * after the package. It then polls until both are finished or 20 s pass. The providers created in
 * @Before must exist first, so that WorkManager.getInstance finds an initialized instance. One
 * case uploads real bytes and expects the key to be posted; the other points at a missing file and
 * expects both works to fail.
 */
package com.lantalin.data.repository.work

import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.AppTest
import com.blankj.utilcode.util.UtilsFileProvider
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The icon chain AlbumRepositoryImpl enqueues: upload the icon to the CDN, then post its key. */
@RunWith(RobolectricTestRunner::class)
class ApkIconWorkTest : AppTest() {

    /**
     * A getter, so each use reads the application of the current Robolectric environment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Robolectric doesn't create the manifest's providers: these two start WorkManager and UtilCode. */
    @Before
    fun createTheManifestProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(UtilsFileProvider::class.java)
    }

    /** Enqueues the chain for [pkg] as the repository does and waits until neither work is left to run. */
    private fun runChain(pkg: String, sha256: String, iconPath: String): List<WorkInfo> {
        // The keys pkg_name, sha256 and icon_path must match the ones UploadApkIconWork reads. The
        // post work gets no input of its own: WorkManager passes the upload's output data to it.
        val upload = OneTimeWorkRequest.Builder(UploadApkIconWork::class.java)
            .setInputData(workDataOf("pkg_name" to pkg, "sha256" to sha256, "icon_path" to iconPath))
            .build()
        val post = OneTimeWorkRequest.Builder(PostApkIconWork::class.java).build()
        val workManager = WorkManager.getInstance(app)
        // REPLACE under a per-package name replaces any unfinished chain for the same package.
        // then makes post wait for upload, and a failed upload also fails post.
        workManager.beginUniqueWork("upload_apk_icon_work$pkg", ExistingWorkPolicy.REPLACE, upload).then(post).enqueue()
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            // The CDN upload reports back on the main thread.
            shadowOf(Looper.getMainLooper()).idle()
            // get() blocks on each future for the current WorkInfo.
            val infos = listOf(upload, post).map { workManager.getWorkInfoById(it.id).get()!! }
            // On timeout, the states are returned as they stand, so the assertion shows the stuck
            // state instead of hanging.
            if (infos.all { it.state.isFinished } || System.currentTimeMillis() > deadline) return infos
            Thread.sleep(20)
        }
    }

    @Test
    fun iconIsUploadedAndItsKeyPosted() {
        val bytes = byteArrayOf(7, 8, 9)
        val icon = File(app.cacheDir, "icon.png").apply { writeBytes(bytes) }
        val infos = runChain("com.example.icon", "ab12", icon.path)
        assertEquals(listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED), infos.map { it.state })
        // The upload path is icon/<pkg>/<sha256>.png, here icon/com.example.icon/ab12.png. The
        // post step must record that same key for the package.
        assertArrayEquals(bytes, backend.uploads.file("icon/com.example.icon/ab12.png"))
        assertEquals("icon/com.example.icon/ab12.png", backend.albums.iconKey("com.example.icon"))
    }

    @Test
    fun missingIconFailsTheChainBeforeAnythingIsPosted() {
        // The file is never created, so the upload fails and the dependent post work is marked
        // FAILED without running.
        val infos = runChain("com.example.noicon", "cd34", File(app.cacheDir, "none.png").path)
        assertEquals(listOf(WorkInfo.State.FAILED, WorkInfo.State.FAILED), infos.map { it.state })
        assertNull(backend.albums.iconKey("com.example.noicon"))
    }
}
