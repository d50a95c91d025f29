/*
 * Exercises the download and install flows against the stub backend's apps and files. The download
 * test uses a bare activity with an empty fragment as the lifecycle owner. It records every
 * ApkBtnStatus that the use case reports into a synchronized list and feeds the latest one back
 * into ApkStatusClickHandler, stepping through download, pause and resume. The install tests
 * launch InstallActivity with a file list and read its fragment's views through the binding,
 * polling with a local await that drains the main looper.
 */
package app.download

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import apkstatus.ApkBtnStatus
import app.AppTest
import app.apk.click.ApkStatusClickHandler
import com.lantalin.lib.installer.InstallActivity
import com.lantalin.lib.installer.InstallFragment
import com.lantalin.lib.installer.InstallState
import com.lantalin.lib.installer.databinding.FragmentInstallBinding
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.usecase.ObserveDloadUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.random.Random

/** APK-DOWNLOAD (a button's taps through ObserveDloadUseCase and ApkStatusClickHandler) and APK-INSTALL (the install dialog). */
@RunWith(RobolectricTestRunner::class)
class ApkDownloadTest : AppTest() {

    /**
     * Read on each use, since each test gets a new Application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun mountStorage() {
        // Before each test, external storage is reported as mounted, so any code that checks the
        // storage state finds it usable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    /** Runs the main looper until [done] holds (20 s at most). */
    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // Unlike AppTest.awaitUntil, this runs every queued main-looper task at once rather
            // than moving the clock one 16 ms frame at a time, and it fails through assertTrue.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * A zip holding one classes.dex entry of size random bytes; seeding Random with size gives the
     * same content for the same size.
     */
    private fun zipBytes(size: Int) = java.io.ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { it.putNextEntry(ZipEntry("classes.dex")); it.write(Random(size).nextBytes(size)) }
    }.toByteArray()

    @Test
    fun aTappedAppDownloadsPausesAndResumesAsItsButtonShows() {
        val pkg = "com.example.chess"
        // The app is registered at version 3, with one download URL served by the backend.
        val apkId = backend.apks.addApp("Chess", pkg, 3, "3.0", listOf(backend.downloads.url("chess.apk")))
        backend.downloads.put("chess.apk", zipBytes(1_000_000), pace = 30)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, "page").commitNow() }
        // The list is synchronized and last() reads it under the same lock, so statuses appended
        // from any thread are seen consistently.
        val seen = java.util.Collections.synchronizedList(mutableListOf<ApkBtnStatus>())
        // Watches this id, package and version 3 under the "list" source, appending every status
        // change to seen.
        ObserveDloadUseCase(fragment, changeBlock = { _, _, status -> seen.add(status) }).observe(apkId, pkg, 3, "list")
        val handler = ApkStatusClickHandler(fragment, uiStatusHolderProvider = { Unit })
        fun last() = synchronized(seen) { seen.lastOrNull() }

        await("not downloaded") { last() == ApkBtnStatus.Update.Available(apkId, pkg, 3, hasOld = false) }
        // Each tap passes the status the button currently shows: the test expects Available to
        // start the download, Downloading to pause it and Paused to resume it.
        handler.handleClick(last()!!, null, "test") { }
        // Progress above zero means bytes have arrived, so the next tap hits a transfer that is
        // running.
        await("downloading") { (last() as? ApkBtnStatus.Update.Downloading)?.progress?.let { it > 0 } == true }

        handler.handleClick(last()!!, null, "test") { }
        await("paused") { last() == ApkBtnStatus.Update.Paused(apkId, pkg, 3) }
        handler.handleClick(last()!!, null, "test") { }
        await("downloaded") { last() == ApkBtnStatus.Finished.Success(apkId, pkg, "Chess") }
        // Queued is never awaited directly, because it may pass between polls; the full history is
        // checked for it instead.
        assertTrue(seen.any { it is ApkBtnStatus.Update.Queued })
    }

    private fun startInstall(files: List<String>, pkg: String): ActivityController<InstallActivity> {
        // Reports the app as allowed to request package installs before the dialog opens.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val intent = Intent(app, InstallActivity::class.java).putExtra("fileList", files.toTypedArray())
            .putExtra("label", "Chess").putExtra("pkgName", pkg).putExtra("versionCode", 3L)
        return Robolectric.buildActivity(InstallActivity::class.java, intent).setup()
    }

    /**
     * Binds afresh on every call from the single fragment's current view.
     */
    private fun ActivityController<InstallActivity>.binding() =
        FragmentInstallBinding.bind(get().supportFragmentManager.fragments.single().requireView())

    /**
     * Compares the shown text with the string resource in the app's own locale.
     */
    private fun TextView.shows(res: Int) = text.toString() == app.getString(res)

    @Test
    fun aDownloadedApkIsInstalledThroughASessionAndTheDialogShowsSuccess() {
        val pkg = "com.example.installed"
        val apk = File(app.cacheDir, "chess.apk").apply { writeBytes(zipBytes(2_000)) }
        val controller = startInstall(listOf(apk.absolutePath), pkg)
        // The continue button appears once the dialog has read the package's info, and the content
        // then includes its size.
        await("the package's info") { controller.binding().btnInstallDialogButtonEnd.shows(R.string.install_dialog_btn_continue) }
        assertTrue(controller.binding().tvInstallDialogContent.text.contains("Size:"))

        controller.binding().btnInstallDialogButtonEnd.performClick()
        // The session is committed: its status receiver (the dialog's activity) is called.
        await("the commit") { (InstallFragment.stateHolder.value as? InstallState.Installing)?.progress() is InstallState.Installing.Step.Finished }
        // nextStartedActivity removes the intent it returns, so the intent is kept inside the
        // polling loop rather than read a second time.
        val result = run {
            var started: Intent? = null
            await("the session's result") { shadowOf(app).nextStartedActivity?.also { started = it } != null }
            started!!
        }
        assertEquals(InstallActivity::class.java.name, result.component?.className)

        // The system installs the package; back in the dialog, success is shown.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            // Version 3 matches the versionCode extra the dialog was started with.
            packageName = pkg; longVersionCode = 3; applicationInfo = ApplicationInfo().also { it.packageName = pkg }
        })
        // Success is awaited only after a pause and resume, as happens when the user returns from
        // the system installer.
        controller.pause().resume()
        await("success") { controller.binding().tvInstallDialogContent.shows(R.string.install_dialog_tip_success) }
        // Once the package is installed, the end button offers to open it.
        assertTrue(controller.binding().btnInstallDialogButtonEnd.shows(R.string.install_dialog_btn_open))
    }

    @Test
    fun aMissingFileShowsTheIncompleteTip() {
        // Points at a file that was never written, so the dialog has no file to read.
        val controller = startInstall(listOf(File(app.cacheDir, "gone.apk").absolutePath), "com.example.gone")
        await("the tip") { controller.binding().tvInstallDialogContent.shows(R.string.install_dialog_tip_incomplete) }
    }
}
